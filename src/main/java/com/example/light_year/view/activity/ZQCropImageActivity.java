/*
 * Shows a photo from an intent Uri in a crop view and returns the chosen region as a saved file.
 * startActivity packs uri, type and subType and starts the page for result with request 100.
 * initView decodes the photo at no more than 2000 px a side, turns it upright from its EXIF
 * orientation and shows it. If the photo cannot be decoded, it cancels with a toast. Confirm saves
 * the crop under the app's files directory, logs a cutting_photo event naming the page for type,
 * and returns the file Uri; cancel returns RESULT_CANCELED.
 */
package com.example.light_year.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.widget.crop.CropBitmapUtils;
import com.example.light_year.view.widget.crop.CropImageView;

import java.io.File;

/**
 * Crop page: the user moves and resizes a rectangle over the photo; confirming saves that region
 * as a new file and returns it with RESULT_OK under RESULT_URI.
 */
public class ZQCropImageActivity extends BaseActivity {
    public static final int REQUEST_CODE = 100;
    public static final String RESULT_URI = "RESULT_URI";
    /** The photo is shown and cropped at no more than this many pixels a side. */
    private static final int MAX_SIDE = 2000;

    @BindView(R.id.crop_title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.crop_image_view)
    CropImageView cropImageView;

    /**
     * Read from the intent only to name the page in the analytics event; it is -1 when the extra
     * is absent.
     */
    private int type;

    /** Starts the crop page for request 100; the result comes back to activity.onActivityResult. */
    public static void startActivity(Activity activity, Uri uri, int type, int subType) {
        Intent intent = new Intent(activity, ZQCropImageActivity.class);
        intent.putExtra("uri", uri);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        UIUtils.addTopMargin(mContext, titleLayout);
        type = getIntent().getIntExtra("type", -1);
        Uri uri = getIntent().getParcelableExtra("uri");
        Bitmap bitmap = null;
        if (uri != null) {
            // The sampled decode aims at 2000 by 2000; its bitmap is checked just below.
            bitmap = CropBitmapUtils.decodeSampledBitmap(this, uri, MAX_SIDE, MAX_SIDE).bitmap;
        }
        // Covers both a missing uri and a failed decode. The caller gets RESULT_CANCELED with no
        // RESULT_URI, and the return stops initView before the crop view is touched.
        if (bitmap == null) {
            UIUtils.showToast(getString(R.string.crop_load_failed));
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // rotateBitmapByExif reads the orientation stored for the uri, and rotateBitmap then
        // applies those degrees. The shown bitmap is resized to the same 2000 px bound.
        CropBitmapUtils.RotateBitmapResult rotated = CropBitmapUtils.rotateBitmapByExif(bitmap, this, uri);
        bitmap = CropBitmapUtils.rotateBitmap(rotated.bitmap, rotated.degrees);
        cropImageView.setImageBitmap(CropBitmapUtils.resizeBitmap(bitmap, MAX_SIDE, MAX_SIDE));
    }

    @Override
    protected void initData() {
    }

    /**
     * Both buttons share this handler, and the view id picks the branch.
     */
    @OnClick({R.id.crop_cancel, R.id.crop_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.crop_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.crop_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        Bitmap cropped = cropImageView.getCroppedImage();
        // A null crop and a failed save end the same way: a toast, and the page stays open so the
        // user can try again. Nothing is returned yet.
        String path = cropped == null ? null
                : CropBitmapUtils.saveBitmap(new File(getFilesDir(), "crop_image"), cropped);
        if (path == null) {
            UIUtils.showToast(getString(R.string.crop_save_failed));
            return;
        }
        // The event is sent only after the save succeeded, so a failed save logs nothing.
        Bundle params = HuoShanEvent.getDefaultParams(mContext);
        params.putString("page", HuoShanEvent.getHomePageByType(type));
        HuoShanEvent.sendEvent("cutting_photo", params);
        Intent data = new Intent();
        data.putExtra(RESULT_URI, Uri.fromFile(new File(path)));
        setResult(RESULT_OK, data);
        finish();
    }
}
