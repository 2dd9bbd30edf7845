package com.example.light_year.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Bitmap decoding, compression and files.
 */
public class BitmapUtils {
    /** WeChat accepts shared image data up to this size. */
    private static final int SHARE_MAX_BYTES = 512 * 1024;

    /** Deletes a working copy of an image. */
    public static void deleteImage(Context context, String path) {
        if (path == null) return;
        File file = new File(path);
        if (file.isFile() && !file.delete()) {
            Loger.e("BitmapUtils", "could not delete " + path);
        }
    }

    /** Decodes a Base64-encoded image; null when it is not one. */
    public static Bitmap stringToBitmap(String string) {
        if (string == null) return null;
        try {
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Lowers JPEG quality, then the size, until the image fits WeChat's share limit. */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) return null;
        Bitmap current = image;
        for (int round = 0; round < 8; round++) {
            for (int quality = 90; quality >= 30; quality -= 20) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                current.compress(Bitmap.CompressFormat.JPEG, quality, out);
                if (out.size() <= SHARE_MAX_BYTES) {
                    byte[] bytes = out.toByteArray();
                    Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    return decoded != null ? decoded : current;
                }
            }
            int w = Math.max(1, current.getWidth() * 3 / 4);
            int h = Math.max(1, current.getHeight() * 3 / 4);
            current = Bitmap.createScaledBitmap(current, w, h, true);
        }
        return current;
    }

    /** Saves an image (the customer-service QR code) to the gallery. */
    public static void saveImageToGallery(Bitmap bitmap, Activity activity) {
        DownLoadSaveImg.downBitmapImg(activity, bitmap);
    }

    /** Decodes a file sampled down to about reqWidth x reqHeight (0 = no limit). */
    public static Bitmap decodeBitmapFromFilePath(String path, int reqWidth, int reqHeight) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Decodes a resource sampled down to about reqWidth x reqHeight (0 = no limit). */
    public static Bitmap decodeBitmapFromRes(Context context, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) return sample;
        int halfW = options.outWidth / 2;
        int halfH = options.outHeight / 2;
        while (halfW / sample >= reqWidth && halfH / sample >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
