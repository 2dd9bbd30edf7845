package com.example.light_year.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes of files and folders as text.
 */
public class FileSizeUtil {

    /** The size of a file or of a folder's whole content, e.g. "1.25MB"; "0B" when missing. */
    public static String getAutoFileOrFilesSize(String filePath) {
        return formatFileSize(getSize(new File(filePath)));
    }

    static long getSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getSize(child);
        }
        return size;
    }

    static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size <= 0) return "0B";
        if (size < 1024) return size + "B";
        if (size < 1024L * 1024) return df.format(size / 1024.0) + "KB";
        if (size < 1024L * 1024 * 1024) return df.format(size / (1024.0 * 1024)) + "MB";
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
