package com.example.light_year.view.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.example.light_year.utils.Loger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap steps of cropping and of preparing a photo for the image service: sampled decode, EXIF
 * orientation, rotation, size bound and saving.
 */
public class CropBitmapUtils {
    private static final String TAG = "CropBitmapUtils";

    public static class DecodeBitmapResult {
        /** Null when the image could not be read. */
        public final Bitmap bitmap;
        public final int sampleSize;

        DecodeBitmapResult(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
        }
    }

    public static class RotateBitmapResult {
        public final Bitmap bitmap;
        /** Clockwise degrees the EXIF data asks for; the bitmap itself is not rotated yet. */
        public final int degrees;

        RotateBitmapResult(Bitmap bitmap, int degrees) {
            this.bitmap = bitmap;
            this.degrees = degrees;
        }
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps both sides at least about the
     * requested size, e.g. 4000x3000 for 2000x2000 gives sample 2 (2000x1500).
     */
    public static DecodeBitmapResult decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            Loger.e(TAG, "decode bounds " + uri + ": " + e.getMessage());
            return new DecodeBitmapResult(null, 1);
        }
        int sampleSize = 1;
        while (options.outWidth / 2 / sampleSize >= reqWidth || options.outHeight / 2 / sampleSize >= reqHeight) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return new DecodeBitmapResult(BitmapFactory.decodeStream(in, null, options), sampleSize);
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            Loger.e(TAG, "decode " + uri + ": " + e.getMessage());
            return new DecodeBitmapResult(null, sampleSize);
        }
    }

    /** Reads the EXIF orientation of the source; 0 degrees when there is none. */
    public static RotateBitmapResult rotateBitmapByExif(Bitmap bitmap, Context context, Uri uri) {
        int degrees = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in != null) {
                int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    degrees = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    degrees = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    degrees = 270;
                }
            }
        } catch (IOException | RuntimeException e) {
            Loger.e(TAG, "exif " + uri + ": " + e.getMessage());
        }
        return new RotateBitmapResult(bitmap, degrees);
    }

    /** The bitmap turned clockwise by degrees; the same bitmap for 0. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** Scales down, keeping the aspect ratio, to fit within reqWidth x reqHeight; smaller bitmaps stay. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= reqWidth && height <= reqHeight) {
            return bitmap;
        }
        float ratio = Math.min(reqWidth / (float) width, reqHeight / (float) height);
        int newWidth = Math.max(1, Math.round(width * ratio));
        int newHeight = Math.max(1, Math.round(height * ratio));
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, Math.min(newWidth, reqWidth), Math.min(newHeight, reqHeight), true);
        if (resized != bitmap) {
            bitmap.recycle();
        }
        return resized;
    }

    /** Saves a working copy for the image service under the cache; the caller deletes it. */
    public static String saveBitmapToProcess(Context context, Bitmap bitmap) {
        return saveBitmap(new File(context.getCacheDir(), "process"), bitmap);
    }

    /** Writes the bitmap as a new JPEG in dir; its path, or null when writing failed. */
    public static String saveBitmap(File dir, Bitmap bitmap) {
        if (!dir.exists() && !dir.mkdirs()) {
            Loger.e(TAG, "cannot create " + dir);
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() % 100000 + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Loger.e(TAG, "save " + file + ": " + e.getMessage());
            return null;
        }
    }
}
