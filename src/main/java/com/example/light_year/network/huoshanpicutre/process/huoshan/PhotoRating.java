package com.example.light_year.network.huoshanpicutre.process.huoshan;

import android.graphics.Bitmap;
import android.net.Uri;

import com.example.light_year.R;
import com.example.light_year.apps.MyApp;
import com.example.light_year.network.huoshanpicutre.bean.HuoShanResultBean;
import com.example.light_year.network.huoshanpicutre.process.BaseProcess;
import com.example.light_year.view.widget.crop.CropBitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * The image service's scoring action: sharpness, face, quality and meaninglessness scores (0..1)
 * of a photo. Synchronous; call it off the main thread.
 */
public class PhotoRating {
    private static final String ACTION = "photo_rating";
    /** Scoring needs no more than this many pixels a side. */
    private static final int MAX_SIDE = 1024;

    /**
     * Never null: a failed request gives a bean with code -1 and a message for the user.
     */
    public static HuoShanResultBean processPhoto(String path) {
        HuoShanResultBean bean = BaseProcess.request(ACTION, scaledJpeg(path));
        if (bean == null) {
            bean = new HuoShanResultBean();
            bean.setCode(-1);
            bean.setMessage(MyApp.getContext().getString(R.string.photo_rating_failed));
        }
        return bean;
    }

    /** The photo upright and at most MAX_SIDE a side as JPEG; empty when it cannot be decoded. */
    private static byte[] scaledJpeg(String path) {
        if (path == null) {
            return new byte[0];
        }
        Uri uri = Uri.fromFile(new File(path));
        Bitmap bitmap = CropBitmapUtils.decodeSampledBitmap(MyApp.getContext(), uri, MAX_SIDE, MAX_SIDE).bitmap;
        if (bitmap == null) {
            return new byte[0];
        }
        CropBitmapUtils.RotateBitmapResult rotated = CropBitmapUtils.rotateBitmapByExif(bitmap, MyApp.getContext(), uri);
        bitmap = CropBitmapUtils.rotateBitmap(rotated.bitmap, rotated.degrees);
        bitmap = CropBitmapUtils.resizeBitmap(bitmap, MAX_SIDE, MAX_SIDE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 92, out);
        return out.toByteArray();
    }
}
