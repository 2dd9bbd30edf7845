/*
 * Shows the chosen photo, asks the server for sharpness and face thresholds, then rates the photo
 * off the UI thread and compares the scores with those thresholds. If either score falls short, a
 * dialog offers manual or intelligent repair; otherwise, or if rating fails, it forwards the same
 * path, type and subType to ZQPictureProcessActivity and finishes. Rating starts only after the
 * threshold response arrives with code 200 and both values parse. Without that, the screen stays
 * as it is until the user closes it.
 */
package com.example.light_year.view.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.light_year.R;
import com.example.light_year.apps.MyApp;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.PSEquipmentInfoManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.network.NetUtil;
import com.example.light_year.network.huoshanpicutre.bean.HuoShanResultBean;
import com.example.light_year.network.huoshanpicutre.process.BaseProcess;
import com.example.light_year.network.huoshanpicutre.process.huoshan.PhotoRating;
import com.example.light_year.utils.GetEquipmentInfoBean;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.SignUtils;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.activity.ZQWebViewActivity;
import com.example.light_year.view.widget.dialog.LoadingDialog;

public class ZQPhotoAnalysisActivity extends BaseActivity {
    private static final String TAG = "ZQPhotoAnalysisActivity";
    /**
     * Starts this screen; the extra keys "path", "type" and "subType" must match what initView
     * reads back.
     */
    public static void getClassIntent(Activity activity, String path, int type, int subType) {
        Intent intent = new Intent(activity, ZQPhotoAnalysisActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        activity.startActivity(intent);
    }
    @BindView(R.id.analysis_close_btn)
    TextView closeBtn;
    @BindView(R.id.process_img)
    ImageView processImg;
    @BindView(R.id.analysis_sharpness_text)
    TextView sharpnessText;
    @BindView(R.id.analysis_recognition_text)
    TextView recognitionText;
    @BindView(R.id.manual_repair_btn)
    TextView manualRepairBtn;
    @BindView(R.id.intelligent_repair_btn)
    TextView intelligentRepairBtn;
    @BindView(R.id.rlDialogView)
    RelativeLayout rlDialogView;
    // 图片路径
    private String path;
    // 图片类型
    private int type;
    private int subType;
    // 分析阈值
    private double sharpnessThreshold;
    private double faceThreshold;
    private Context mContext;

    @Override
    protected int getLayout() {
        return R.layout.activity_picture_analysis;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mContext = this;
        // 获取图片路径和类型
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        // A missing extra gives -1 for type and 0 for subType; both are passed on unchanged to the
        // processing screen.
        type = intent.getIntExtra("type", -1);
        subType = intent.getIntExtra("subType", 0);

        UIUtils.addTopMargin(mContext, closeBtn);
        // setFlags replaces every paint flag with underline alone, which drops anti-aliasing, so
        // the next line turns it back on.
        intelligentRepairBtn.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG ); //下划线
        intelligentRepairBtn.getPaint().setAntiAlias(true);// 抗锯齿

        // 显示图片
        Glide.with(this).load(path).into(processImg);

        // 获取分析阈值
        getAnalysisNumeric();
    }

    @Override
    protected void initData() {
    }

    /**
     * Builds a signed request from the device info bean. It returns quietly when the bean or
     * either of its maps is null, and then no analysis runs.
     */
    private void getAnalysisNumeric() {
        Loger.e(TAG, "getAnalysisNumeric");
        GetEquipmentInfoBean bean = PSEquipmentInfoManager.getEquipmentInfo(getApplicationContext(), "getAnalysisNumeric");
        if (bean == null || bean.getParams() == null || bean.getHashMap() == null) {
            return;
        }
        // token
        String token = PSUserManager.getToken(mContext);
        // With no stored token, the literal "login" is sent as the guest token in both maps.
        if (TextUtils.isEmpty(token)) {
            // 游客登录
            bean.getParams().put("token", "login");
            bean.getHashMap().put("token", "login");
        } else {
            bean.getParams().put("token", token);
            bean.getHashMap().put("token", token);
        }
        // sign
        String sign = SignUtils.getRequestSign(bean.getParams());
        bean.getHashMap().put("sign", sign);
        String json = GsonUtils.toJson(bean.getHashMap());
        NetUtil.getHomeApi().getAnalysisNumeric(NetUtil.getJsonRequestBody(json))
                .compose(RxUtils.rxScheduler())
                .subscribe(response -> {
                    Loger.e(TAG, "bean.code : " + response.code);
                    if (response.code == 200) {
                        try {
                            // Server strings are percents, so "75" gives 0.75. A non-numeric value
                            // throws here, is logged, and stops the flow before any text is set or
                            // rating starts.
                            sharpnessThreshold = Double.parseDouble(response.result.str1)/100;
                            faceThreshold = Double.parseDouble(response.result.str2)/100;
                            // The texts show the raw percent strings, while the comparisons use
                            // the divided fractions.
                            setNumericText(response.result.str1, response.result.str2);

                            checkMachineRepairEnable();
                        } catch (NumberFormatException e) {
                            Loger.e(TAG, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    Loger.e(TAG, throwable.getMessage());
                });
    }

    private void setNumericText(String sharpnessPercent, String facePercent) {
        sharpnessText.setText(String.format(getString(R.string.photo_sharpness_below), sharpnessPercent));
        recognitionText.setText(String.format(getString(R.string.portrait_recognition_lower_than), facePercent));
    }

    /**
     * The loading dialog is shown on the UI thread. processPhoto blocks, so it runs on a new
     * thread, and its result is posted back because handleResult changes views.
     */
    private void checkMachineRepairEnable() {
        LoadingDialog.getInstance().show(this, getString(R.string.photo_analysis_in_progress));
        new Thread(() -> {
            // 进行检测
            HuoShanResultBean bean = PhotoRating.processPhoto(path);
            runOnUiThread(()->{
                handleResult(bean);
            });
        }).start();
    }

    private void handleResult(HuoShanResultBean bean){
        // Dismissed first so the dialog closes on every branch below.
        LoadingDialog.getInstance().dismiss();
        if (bean.getCode() == BaseProcess.CODE_SUCCESS ){
            HuoShanResultBean.Data data = bean.getData();
            Double faceScore = data.getFaceScore();
            Double meaninglessScore = data.getMeaninglessScore();
            Double qualityScore = data.getQualityScore();
            Double sharpnessScore = data.getSharpnessScore();
            Loger.e(TAG,"score : "+data.getScore()
                    +", faceScore : "+faceScore
                    +", meaninglessScore : "+meaninglessScore
                    +", qualityScore : "+qualityScore
                    +", sharpnessScore : "+sharpnessScore);
            // Comparisons are strict, so a score equal to its threshold passes. For example,
            // sharpness 0.55 against 0.6 fails and shows the sharpness text, while face 0.8
            // against 0.7 passes and keeps its text unchanged. Any single failure opens the
            // dialog.
            if (sharpnessScore < sharpnessThreshold || faceScore < faceThreshold){
                if (sharpnessScore < sharpnessThreshold){
                    sharpnessText.setVisibility(View.VISIBLE);
                }
                if (faceScore < faceThreshold){
                    recognitionText.setVisibility(View.VISIBLE);
                }
                showDialogView();
            }else {
                gotoProcessImage();
            }
        }else {
            // A failed rating is reported in a toast but does not block the user, who still goes
            // on to processing.
            Loger.e(TAG,"fail message : "+bean.getMessage());
            UIUtils.showToast(bean.getMessage());
            gotoProcessImage();
        }
    }
    /**
     * Makes the repair choice panel visible; the buttons in it are handled by OnClick.
     */
    private void showDialogView(){
        rlDialogView.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.analysis_close_btn,R.id.manual_repair_btn,R.id.intelligent_repair_btn})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.analysis_close_btn: //关闭
                finish();
                break;
            // Opens the manual repair web page, finishes this screen and calls
            // MyApp.destroyActivity.
            case R.id.manual_repair_btn: //人工修图
                ZQWebViewActivity.getClassIntent(this, "http://repair.example/lightyear2.4/#/dama", getString(R.string.contact_manual_repair_title));
                finish();
                MyApp.destroyActivity();
                break;
            case R.id.intelligent_repair_btn: //智能修图
                gotoProcessImage();
                break;
        }
    }
    /**
     * Finishes after launching so Back does not return to this analysis screen.
     */
    private void gotoProcessImage(){
        ZQPictureProcessActivity.getClassIntent(mContext, path, type, subType);
        finish();
    }
}
