/*
 * greenDAO entity recording one scanned image under an auto-assigned row id.
 */
package com.example.light_year.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** An image taken in the scan tab: its file path and when it was taken (ms). */
@Entity
public class ScanImage {
    /**
     * Left null on new objects, so the database assigns the id on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String path;
    /**
     * Primitive, so a record built with the empty constructor has time 0 until setTime is called.
     */
    private long time;

    public ScanImage(Long id, String path, long time) {
        this.id = id;
        this.path = path;
        this.time = time;
    }

    public ScanImage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
