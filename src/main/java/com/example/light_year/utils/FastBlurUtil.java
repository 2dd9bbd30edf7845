/*
 * Blurs a bitmap by copying its pixels into an int array, running three rounds of a horizontal
 * then a vertical box blur with radius radius/3, and writing the pixels back. The two passes of a
 * round swap between pix and tmp, so every round starts and ends in pix. Each pass keeps a running
 * per-channel sum over a sliding window of 2r+1 pixels, clamping positions past an edge to the
 * edge pixel.
 */
package com.example.light_year.utils;

import android.graphics.Bitmap;

/**
 * A fast blur: three passes of a horizontal and a vertical box blur, close to a Gaussian blur.
 */
public class FastBlurUtil {

    /** Blurs with the given radius (px); a copy unless canReuseInBitmap. null in, null out. */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (sentBitmap == null) return null;
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A failed copy returns null here; a radius below 1 returns the bitmap unblurred, still a
        // copy unless reuse applied.
        if (bitmap == null || radius < 1) return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Radius 9 gives r 3 and a window of 7; radius 2 gives 0, which is raised to 1.
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, r, true);
            boxBlur(tmp, pix, w, h, r, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box-blur pass along rows (horizontal) or columns, with the edges clamped. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[base + clamp(i, len) * step];
                sa += p >>> 24; sr += (p >> 16) & 0xff; sg += (p >> 8) & 0xff; sb += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Written before the window slides; the integer division truncates, and a channel
                // sum is at most 255 times the window, far from overflow.
                dst[base + i * step] = ((sa / window) << 24) | ((sr / window) << 16) | ((sg / window) << 8) | (sb / window);
                int out = src[base + clamp(i - r, len) * step];
                int in = src[base + clamp(i + r + 1, len) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
