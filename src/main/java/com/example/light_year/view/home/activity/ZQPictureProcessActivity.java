/*
 * Shows a progress screen while a photo is processed, or plays a short scripted sequence for a
 * bundled sample image. With a non-empty path, initView blurs the photo into a backdrop, starts a
 * 50-second step-text timer, launches GetPictureService and, if asked, a rewarded ad. The result
 * comes back as a ProcessImageEvent on EventBus. When an ad is required, handling waits until the
 * ad closes; then the stored User record is read and ExhibitionPaymentActivity opens. Without a
 * path, a 4-second timer walks through the same step texts and then opens the payment screen with
 * the sample resource ids. backHome, set by the back key or the history button, stops a late
 * result from opening the payment screen. onDestroy cancels the timer, releases the ad-wait thread
 * and unregisters from EventBus.
 */
package com.example.light_year.view.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.apps.MyApp;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.chuanshanjia.AdVideoUtil;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.eventbus.ProcessImageEvent;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.AdManager;
import com.example.light_year.utils.BitmapUtils;
import com.example.light_year.utils.FastBlurUtil;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.NumberUtils;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.activity.ExhibitionPaymentActivity;
import com.example.light_year.view.home.view.RadiusImageView;
import com.example.light_year.view.service.GetPictureService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZQPictureProcessActivity extends BaseActivity{
    private static final String TAG = "ZQPictureProcessActivity";
    //返回标记
    private static final int PICTURE_PROCESS_ISFROM = 1100;
    @BindView(R.id.activity_picture_process_img)
    RadiusImageView imageView;
    @BindView(R.id.activity_picture_process_reLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.activity_picture_process_btn)
    Button processBtn;
    @BindView(R.id.process_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.picture_process_text)
    TextView processText;
    @BindView(R.id.process_image_bg)
    ImageView processImgBg;
    @BindView(R.id.picture_process_bg_icon)
    ImageView pictureProcessImgBg;
    @BindView(R.id.picture_process_view)
    View processView;
    @BindView(R.id.picture_process_img_bg_layout)
    RelativeLayout imgBgLayout;
    @BindView(R.id.process_history_layout)
    RelativeLayout historyLayout;
    @BindView(R.id.process_fail_layout)
    RelativeLayout failLayout;
    @BindView(R.id.picture_process_text_layout)
    LinearLayout textLayout;

    private String path;

    /**
     * Drawable resource ids for the sample before/after images; used only in the no-path mode, and
     * -1 when not supplied.
     */
    private int resSrc, resDst;
    /**
     * True when a non-empty path was given; decides which of the two timers cancelTimer stops.
     */
    private boolean isRealProcess;
    /**
     * type picks the step-text variant and is forwarded to the service, analytics, ad counting and
     * the payment screen; subType only goes to the service.
     */
    private int type, subType;

    /**
     * Set when the user leaves by the back key or the history button, so a result that arrives
     * afterwards does not open the payment screen.
     */
    private boolean backHome;

    private boolean needSeeAd;
    /**
     * Both ad flags are written by the ad callback and read by a polling thread, hence volatile;
     * onDestroy also sets isAdVideoComplete so that thread stops.
     */
    private volatile boolean isAdVideoComplete;
    private volatile boolean isAdVideoSuccess;

    /**
     * Real-mode timer: 50 s with 1 s ticks. Each tick adds 1 to the progress bar, so about 50
     * ticks bring it near 50 before onImageProcessed adds the other 50.
     */
    private CountDownTimer processTimer = new CountDownTimer(50000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left. The first tick reads 49, so the step1 text appears at once; the
            // text then switches at 40, 30 and 15 seconds left.
            long time = millisUntilFinished / 1000;
            if (time < 0) {
                cancelTimer();
            }
            Loger.d(TAG, "onTick: 倒计时：" + time);
            progressBar.incrementProgressBy(1);
            if (time == 49) {
                processText.setText(R.string.process_step1);
            } else if (time == 40) {
                // Types 13 and 17 use the type0 step texts; all other types use the type1 texts.
                if (type == 13 || type == 17) {
                    processText.setText(R.string.process_type0_step2);
                } else {
                    processText.setText(R.string.process_type1_step2);
                }
            } else if (time == 30) {
                if (type == 13 || type == 17) {
                    processText.setText(R.string.process_type0_step3);
                } else {
                    processText.setText(R.string.process_type1_step3);
                }
            } else if (time == 15) {
                if (type == 13 || type == 17) {
                    processText.setText(R.string.process_step4);
                } else {
                    processText.setText(R.string.process_type1_step4);
                }
            }
        }

        @Override
        public void onFinish() {
            // If time runs out before any result and no failure panel is shown, the step text is
            // swapped for the history panel; the continue link swaps it back.
            if (failLayout.getVisibility() != View.VISIBLE) {
                historyLayout.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Demo-mode timer: 4 s with 1 s ticks. Each tick maps the remaining time to a fixed stage,
     * e.g. 2999 ms falls in the >2000 branch and sets progress 25 with the step2 text; about 999
     * ms sets 50.
     */
    private CountDownTimer showTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished < 0) {
                cancelTimer();
            }
            Loger.d(TAG, "onTick: 倒计时：" + millisUntilFinished);
            if (millisUntilFinished > 3000) {
                progressBar.setProgress(12);
                processText.setText(R.string.process_step1);
            } else if (millisUntilFinished > 2000) {
                progressBar.setProgress(25);
                if (type == 13 || type == 17) {
                    processText.setText(R.string.process_type0_step2);
                } else {
                    processText.setText(R.string.process_type1_step2);
                }
            } else if (millisUntilFinished > 1000) {
                progressBar.setProgress(37);
                if (type == 13 || type == 17) {
                    processText.setText(R.string.process_type0_step3);
                } else {
                    processText.setText(R.string.process_type1_step3);
                }
            } else if (millisUntilFinished > 0) {
                progressBar.setProgress(50);
                if (type == 13 || type == 17) {
                    processText.setText(R.string.process_step4);
                } else {
                    processText.setText(R.string.process_type1_step4);
                }
            }
        }

        @Override
        public void onFinish() {
            //假的，直接进行到下一步
            ExhibitionPaymentActivity.getClassIntent(mContext, type, resSrc, resDst);
            finish();
        }
    };

    /**
     * Entry for demo mode: no path is put in, so initView uses resSrc and showTimer.
     */
    public static void getClassIntent(Context context, int resSrc, int resDst, int type, int subType) {
        Intent intent = new Intent(context, ZQPictureProcessActivity.class);
        intent.putExtra("resSrc", resSrc);
        intent.putExtra("resDst", resDst);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        context.startActivity(intent);
    }

    /**
     * Entry for real processing without a rewarded ad.
     */
    public static void getClassIntent(Context context, String path, int type, int subType) {
        getClassIntent(context, path, type, subType, false);
    }

    public static void getClassIntent(Context context, String path, int type, int subType, boolean needSeeAd) {
        Intent intent = new Intent(context, ZQPictureProcessActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("needSeeAd", needSeeAd);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_picture_process;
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
        // Reset on each launch; only a user exit sets it.
        backHome = false;
        // Registered before the service starts, so its ProcessImageEvent has a subscriber;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        resSrc = intent.getIntExtra("resSrc", -1);
        resDst = intent.getIntExtra("resDst", -1);
        type = intent.getIntExtra("type", -1);
        subType = intent.getIntExtra("subType",0);
        needSeeAd = intent.getBooleanExtra("needSeeAd", false);
        // A null or empty path selects demo mode.
        if (path != null && path.length() > 0) {
            isRealProcess = true;
            Glide.with(this).load(path).into(imageView);
            // The source path is kept both in WeakDataHolder and under the key path via RXSPTool.
            WeakDataHolder.setPath(path);
            RXSPTool.putString(this, "path", path);
            // Decoded at screen size, then blurred with radius 35 to make the backdrop behind the
            // sharp preview.
            Bitmap bitmap = BitmapUtils.decodeBitmapFromFilePath(path, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
            bitmap = FastBlurUtil.doBlur(bitmap, 35, false);
            Glide.with(this).load(bitmap).into(processImgBg);
            // The timer only animates; the real outcome arrives later through onMessageEvent.
            processTimer.start();
            startService();
            if (needSeeAd) {
                // The callback records that the ad closed and whether it succeeded; a success also
                // lowers the ad count for this type through AdManager.
                AdVideoUtil.showAd(mActivity, 1, success -> {
                    Loger.e(TAG, "onAdClose success : " + success);
                    isAdVideoComplete = true;
                    isAdVideoSuccess = success;
                    if (success) {
                        AdManager.reduceAdVideoCount(mActivity, type);
                    }
                });
            }
        } else {
            isRealProcess = false;
            Glide.with(this).load(resSrc).into(imageView);
            Bitmap bitmap = BitmapUtils.decodeBitmapFromRes(mContext, resSrc, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
            bitmap = FastBlurUtil.doBlur(bitmap, 35, false);
            Glide.with(this).load(bitmap).into(processImgBg);
            showTimer.start();
        }
    }

    private void sendEvent() {
        Bundle params = HuoShanEvent.getDefaultParams(mContext);
        params.putString("page", HuoShanEvent.getHomePageByType(type));
        HuoShanEvent.sendEvent("Processing_photo", params);
    }

    private void startService() {
        // Reports a Processing_photo event, tagged with the home page for this type, before the
        // work begins.
        sendEvent();
        Intent intent = new Intent(this, GetPictureService.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        // Each run gets a fresh random processId.
        intent.putExtra("processId", NumberUtils.getUUIDRandom());
        startService(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back marks backHome and closes the screen, so a later result does not open the payment
        // screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backHome = true;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.activity_picture_process_btn, R.id.picture_process_continue_text})
    public void OnClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.activity_picture_process_btn:
                // Goes to MainActivity with isHistory set; CLEAR_TOP brings an existing
                // MainActivity to the front and drops the activities above it.
                backHome = true;
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("isHistory", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                MyApp.destroyActivity();
                finish();
                break;
            case R.id.picture_process_continue_text:
                historyLayout.setVisibility(View.GONE);
                textLayout.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Loads the saved User record for the id. A missing record, an empty result path, or an id of
     * 0 or less ends the screen with a failure toast.
     */
    private void onImageProcessed(long id) {
        User user = DaoManager.getInstance().getDaoSession().getUserDao().load(id);
        if (user == null || user.getResultPath() == null || user.getResultPath().length() <=0 || !(id>0) ) {
            runOnUiThread(() -> UIUtils.showToast(getString(R.string.picture_process_failed)));
            finish();
            return;
        }
        String resultPath = user.getResultPath();
        // Continues only if the user is still waiting here. It adds 50 to the progress bar and
        // stores the result path in WeakDataHolder and under resultPath. It then opens the payment
        // screen with the id, the origin marker and whether the ad reward succeeded.
        if (!backHome) {
            progressBar.incrementProgressBy(50);
            WeakDataHolder.setResultPath(resultPath);
            RXSPTool.putString(this, "resultPath", resultPath);
            ExhibitionPaymentActivity.getClassIntent(this, id, PICTURE_PROCESS_ISFROM, isAdVideoSuccess);
            finish();
        }
    }

    /**
     * Receives every posted object on the main thread and acts only on ProcessImageEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
        if (object instanceof ProcessImageEvent) {
            Loger.e(TAG, "onMessageEvent needSeeAd = " + needSeeAd);
            if (needSeeAd) {
                //等待广告播放结束后再处理结果
                new Thread(() -> {
                    while (!isAdVideoComplete) {
                        Loger.e(TAG, "isAdVideoComplete : " + isAdVideoComplete);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    runOnUiThread(() -> {
                        Loger.e(TAG, "isAdVideoSuccess : " + isAdVideoSuccess);
                        if (isAdVideoSuccess) {
                            handleProcessResult((ProcessImageEvent) object);
                        } else {
                            UIUtils.showToast(getString(R.string.视频奖励失败));
                            finish();
                        }
                    });
                }).start();
            }else {
                //不需要看广告，则直接处理结果
                handleProcessResult((ProcessImageEvent) object);
            }
        }
    }

    private void handleProcessResult(ProcessImageEvent event) {
        Loger.e(TAG, "handleProcessResult");
        int code = event.getCode();
        int status = event.getStatus();

        //此外要对多个结果进行判断，如果成功才可以走完下面这个方法
        if ((code == 1002)) {
            Loger.e(TAG, "code : "+code);
            if (status == 2001) {
                onImageProcessed(event.getId());
            }
            //没有人像
            else if (status == 2003) {
               runOnUiThread(() -> UIUtils.showToast(getString(R.string.no_face_detected),3000));
                finish();
            } else {
                runOnUiThread(() -> UIUtils.showToast(getString(R.string.picture_process_failed)));
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the ad-wait polling thread leave its loop even if the ad callback never runs.
        isAdVideoComplete = true;
        cancelTimer();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops only the timer that the current mode started.
     */
    public void cancelTimer() {
        if (isRealProcess) {
            processTimer.cancel();
        } else {
            showTimer.cancel();
        }
    }
}
