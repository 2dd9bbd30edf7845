/*
 * Plain holder for one album folder. Until the setters run, the strings are null and count is
 * zero.
 */
package com.example.light_year.view.activity.bean;

/**
 * An album folder: its directory, display name, first image (the cover) and image count.
 */
public class ImgFolderBean {
    private String dir;
    private String name;
    /**
     * Path of the image used as the folder's cover.
     */
    private String fistImgPath;
    /**
     * Number of images in the folder.
     */
    private int count;

    public ImgFolderBean() {
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFistImgPath() {
        return fistImgPath;
    }

    public void setFistImgPath(String fistImgPath) {
        this.fistImgPath = fistImgPath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
