/*
 * Shows a finished result image and offers a save action and two share actions. The image comes
 * from the resultPath value stored earlier under that key. A string longer than 300 characters is
 * turned into a bitmap with BitmapUtils.stringToBitmap; a shorter one is treated as a file path.
 * The source extra sets the behaviour: when it equals the literal 扫描, the next button is hidden
 * and the three action buttons are laid out again. Only then do save and share act.
 */
package com.example.light_year.view.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.BitmapUtils;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.DownLoadSaveImg;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.Utils;
import com.example.light_year.utils.WeixinUtils;

public class ZQSharePictureActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView title;
    @BindView(R.id.activity_share_picture_img)
    ImageView img;
    @BindView(R.id.activity_share_picture_video)
    VideoView videoView;

    @BindView(R.id.activity_share_picture_save)
    LinearLayout saveLayout;
    @BindView(R.id.activity_share_picture_wechat)
    LinearLayout wechatLayout;
    @BindView(R.id.activity_share_picture_wechat2)
    LinearLayout wechat2Layout;
    @BindView(R.id.activity_share_picture_next_btn)
    Button nextBtn;

    /**
     * resultPath is reread from storage under resultPath; source is the value passed under the
     * ImageView extra.
     */
    private String resultPath,source;
    /**
     * Last decoded result, reused by the save and share actions.
     */
    private Bitmap bitmap;

    public static void getClassIntent(Context context, String source) {
        Intent intent = new Intent(context, ZQSharePictureActivity.class);
        // The key ImageView carries the source tag that initView reads back.
        intent.putExtra("ImageView", source);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_zqshare_picture;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        title.setText(R.string.after_treatment_btn_share_text);

        Intent intent = getIntent();
        // The result comes from storage, not from the intent; if nothing is stored, the image view
        // is left as laid out.
        resultPath = RXSPTool.getString(this, "resultPath");
        source = intent.getStringExtra("ImageView");
        if (resultPath != null) {
            img.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            // Over 300 characters is decoded to a bitmap first; anything shorter is handed to
            // Glide as a path.
            if (resultPath.length() > 300) {
                bitmap = BitmapUtils.stringToBitmap(resultPath);
                Glide.with(this).load(bitmap).into(img);
            } else {
                Glide.with(this).load(resultPath).into(img);
            }
        }
        // Only the 扫描 source hides the next button.
        if ("扫描".equals(source)){
            setNextBtnHide();
        }
    }

    /**
     * Hides the next button and lays out the three actions again: save pinned left with a 40 dp
     * margin, the first share centred, the second share pinned right with a 40 dp margin. Removing
     * RIGHT_OF breaks their side-by-side chain so the new rules take effect.
     */
    public void setNextBtnHide(){
        nextBtn.setVisibility(View.GONE);
        RelativeLayout.LayoutParams saveParam = (RelativeLayout.LayoutParams) saveLayout.getLayoutParams();
        saveParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        saveParam.removeRule(RelativeLayout.RIGHT_OF);
        saveParam.leftMargin = Utils.dp2px(this,40);
        saveLayout.setLayoutParams(saveParam);

        RelativeLayout.LayoutParams wechatParam = (RelativeLayout.LayoutParams) wechatLayout.getLayoutParams();
        wechatParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wechatParam.removeRule(RelativeLayout.RIGHT_OF);
        wechatLayout.setLayoutParams(wechatParam);

        RelativeLayout.LayoutParams wechat2Param = (RelativeLayout.LayoutParams) wechat2Layout.getLayoutParams();
        wechat2Param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        wechat2Param.removeRule(RelativeLayout.RIGHT_OF);
        wechat2Param.rightMargin = Utils.dp2px(this,40);
        wechat2Layout.setLayoutParams(wechat2Param);
    }

    @OnClick({R.id.activity_share_picture_save, R.id.activity_share_picture_wechat, R.id.activity_share_picture_wechat2, R.id.return_img})
    public void OnClick(View view) {
        // Ignores taps that isFastClick flags as too quick.
        if (DeviceIdUtil.isFastClick()){
            return;
        }
        // Decodes the current stored result on every tap; if nothing is stored, bitmap keeps its
        // earlier value.
        resultPath = RXSPTool.getString(this, "resultPath");
        if (resultPath != null) {
            if (resultPath.length() > 300) {
                bitmap = BitmapUtils.stringToBitmap(resultPath);
            }else {
                // Short strings are read as file paths.
                bitmap = BitmapFactory.decodeFile(resultPath);
            }
        }

        switch (view.getId()) {
            case R.id.return_img:
                finish();
                break;
            case R.id.activity_share_picture_save:
                // Save and both shares act only for the 扫描 source; for any other source these taps
                // do nothing.
                if ("扫描".equals(source)) {
                    DownLoadSaveImg.downBitmapImg(this, bitmap);
                }
                break;
            case R.id.activity_share_picture_wechat:
                if ("扫描".equals(source)) {
                    // Shares through the wxApi held by PSUserManager; the last argument, 0 here
                    // and 1 below, is the only difference between the two share buttons.
                    WeixinUtils.sharePicture(PSUserManager.wxApi, bitmap, 0);
                }
                break;
            case R.id.activity_share_picture_wechat2:
                if ("扫描".equals(source)) {
                    WeixinUtils.sharePicture(PSUserManager.wxApi, bitmap, 1);
                }
                break;
        }

    }
}
