/*
 * Writes a bitmap or a video file into the shared gallery. insert creates a MediaStore row, the
 * bytes are streamed to its URI, and then publish finishes the row or fail removes it. From API 29
 * the row is inserted as pending under a relative path, so other apps see it only after publish.
 * Before 29 the file's path in the public folder is set directly.
 */
package com.example.light_year.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.example.light_year.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves images and videos into the gallery through MediaStore (Pictures/LightYear, Movies/LightYear).
 */
public class DownLoadSaveImg {
    /**
     * Subfolder under Pictures and Movies that receives every saved item.
     */
    private static final String FOLDER = "LightYear";

    /** Saves the bitmap as a JPEG in the gallery and says so in a toast. */
    public static void downBitmapImg(Context context, Bitmap bitmap) {
        boolean ok = saveBitmap(context, bitmap);
        UIUtils.showToast(context.getString(ok ? R.string.save_image_success : R.string.save_image_failed));
    }

    /** Saves the bitmap as a JPEG in the gallery; true on success. */
    static boolean saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) return false;
        // Names come from the current milliseconds, so two saves in the same millisecond get the
        // same display name.
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        Uri uri = insert(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name, "image/jpeg",
                Environment.DIRECTORY_PICTURES);
        // Null means the folder could not be created or the insert failed. No row exists in that
        // case, so there is nothing to undo.
        if (uri == null) return false;
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // A missing stream or failed compression goes through fail, which deletes the row so
            // no empty gallery entry is left.
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) return fail(context, uri);
        } catch (Exception e) {
            Loger.e("DownLoadSaveImg", e.getMessage());
            return fail(context, uri);
        }
        // Runs after try-with-resources has closed the stream, so the item becomes visible only
        // once it is complete.
        publish(context, uri);
        return true;
    }

    /** Copies the video file into the gallery; true on success. */
    public static boolean saveVideoToSystemAlbum(String videoPath, Context context) {
        File file = videoPath == null ? null : new File(videoPath);
        // A missing path or a directory is rejected before any MediaStore row is created.
        if (file == null || !file.isFile()) return false;
        String name = "VID_" + System.currentTimeMillis() + ".mp4";
        Uri uri = insert(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, name, "video/mp4",
                Environment.DIRECTORY_MOVIES);
        if (uri == null) return false;
        // Both streams are closed in reverse order, including on the early return when out is
        // null.
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) return fail(context, uri);
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1.
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (Exception e) {
            Loger.e("DownLoadSaveImg", e.getMessage());
            return fail(context, uri);
        }
        publish(context, uri);
        return true;
    }

    @SuppressWarnings("deprecation")
    private static Uri insert(Context context, Uri collection, String name, String mime, String dirType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        // From API 29, MediaStore places the file from RELATIVE_PATH, and IS_PENDING = 1 hides it
        // until publish clears the flag.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dirType + "/" + FOLDER);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        } else {
            File dir = new File(Environment.getExternalStoragePublicDirectory(dirType), FOLDER);
            // Before 29 the DATA path must point into an existing folder. If mkdirs fails, null is
            // returned and no row is made.
            if (!dir.exists() && !dir.mkdirs()) return null;
            values.put(MediaStore.MediaColumns.DATA, new File(dir, name).getAbsolutePath());
        }
        try {
            return context.getContentResolver().insert(collection, values);
        } catch (Exception e) {
            Loger.e("DownLoadSaveImg", e.getMessage());
            return null;
        }
    }

    /** Makes the finished item visible to other apps. */
    private static void publish(Context context, Uri uri) {
        // Rows inserted before API 29 are never pending, so there is nothing to publish.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            context.getContentResolver().update(uri, values, null, null);
        }
    }

    /**
     * Always returns false, so callers can write "return fail(...)". Errors from the delete are
     * swallowed because the save has already failed.
     */
    private static boolean fail(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try {
            resolver.delete(uri, null, null);
        } catch (Exception ignored) {
            // nothing to undo
        }
        return false;
    }
}
