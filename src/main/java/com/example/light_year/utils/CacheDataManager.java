/*
 * Measures and empties the app's cache folders together with the files/processed_image and
 * files/process_video folders. Both public methods walk the same cacheDirs list, so the size shown
 * covers exactly what a clear removes. Clearing deletes the folders' contents but keeps the
 * folders themselves.
 */
package com.example.light_year.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's caches: the internal and external cache folders and the processed results
 * (files/processed_image, files/process_video), whose records the Me tab wipes together with them.
 */
public class CacheDataManager {

    /**
     * Exceptions from FileSizeUtil.getSize propagate to the caller. The byte total is turned into
     * text by FileSizeUtil.formatFileSize.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            size += FileSizeUtil.getSize(dir);
        }
        return FileSizeUtil.formatFileSize(size);
    }

    public static void clearAllCache(Context context) {
        for (File dir : cacheDirs(context)) {
            deleteContent(dir);
        }
    }

    private static List<File> cacheDirs(Context context) {
        List<File> dirs = new ArrayList<>();
        dirs.add(context.getCacheDir());
        // The external cache is counted only while external storage is mounted.
        // getExternalCacheDir can still return null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File external = context.getExternalCacheDir();
            if (external != null) dirs.add(external);
        }
        // These folders may not exist yet. listFiles then returns null, and deleteContent skips
        // them.
        dirs.add(new File(context.getFilesDir(), "processed_image"));
        dirs.add(new File(context.getFilesDir(), "process_video"));
        return dirs;
    }

    private static void deleteContent(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // A subfolder is emptied first, because File.delete cannot remove a directory that
            // still has children.
            if (child.isDirectory()) deleteContent(child);
            child.delete();
        }
    }
}
