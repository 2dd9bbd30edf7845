/*
 * Draws a width-by-height ARGB bitmap pixel by pixel from colorAt(x, y), writes it to the file as
 * a PNG after creating its parent folders, and returns the file's path.
 */
package com.example.light_year;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.IntBinaryOperator;

/** Test photos written as PNG files. */
public final class TestPhotos {
    public static String write(File file, int width, int height, IntBinaryOperator colorAt) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // colorAt receives x first, then y, and returns the ARGB colour int for that
                // pixel.
                bitmap.setPixel(x, y, colorAt.applyAsInt(x, y));
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
