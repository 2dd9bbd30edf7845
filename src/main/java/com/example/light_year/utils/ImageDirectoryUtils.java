/*
 * Builds the device's image-folder list from MediaStore file paths read newest first, grouping the
 * rows by parent directory, and lists the image files of one directory straight from disk. The two
 * methods share only the extension list, which the second one uses.
 */
package com.example.light_year.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.example.light_year.view.activity.bean.ImgFolderBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Image folders of the device (from MediaStore) and the images in one folder. Run off the main thread.
 */
public class ImageDirectoryUtils {
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "webp", "bmp", "gif", "heic");

    /** One entry per folder holding images, newest image first, in order of their newest image. */
    @SuppressWarnings("deprecation")
    public static List<ImgFolderBean> getImageDirectory(Context context) {
        // Insertion order is kept and rows come newest first, so folders end up ordered by their
        // newest image.
        Map<String, ImgFolderBean> folders = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            if (cursor != null) {
                int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(column);
                    File parent = path == null ? null : new File(path).getParentFile();
                    // Rows with no path, no parent or a file gone from disk are skipped and not
                    // counted.
                    if (parent == null || !new File(path).exists()) continue;
                    String dir = parent.getAbsolutePath();
                    ImgFolderBean folder = folders.get(dir);
                    if (folder == null) {
                        folder = new ImgFolderBean();
                        folder.setDir(dir);
                        folder.setName(parent.getName());
                        // The first row seen for a folder is its newest image, so it becomes the
                        // folder's cover path.
                        folder.setFistImgPath(path);
                        folder.setCount(0);
                        folders.put(dir, folder);
                    }
                    // Runs for new folders too, so a folder created on this row already counts 1.
                    folder.setCount(folder.getCount() + 1);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing column, is only logged; the folders gathered so far
            // are still returned.
            Loger.e("ImageDirectoryUtils", e.getMessage());
        }
        return new ArrayList<>(folders.values());
    }

    /** Paths of the image files in the folder, newest first; empty when there are none. */
    public static List<String> getFilesAllName(String dirPath) {
        List<String> paths = new ArrayList<>();
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        if (files == null) return paths;
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            // A name without a dot is skipped; for "Photo.JPG" the text after the last dot
            // lowercases to "jpg" and matches.
            if (file.isFile() && dot >= 0
                    && IMAGE_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }
}
