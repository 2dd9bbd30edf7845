/*
 * Shows a subscription screen with a product list from Constant.meList, a muted looping background
 * video, and a buy button that shakes every few seconds. The productId and price fields hold the
 * current selection and feed every analytics bundle the screen sends. When a logged-in user taps
 * buy, a background thread saves the chosen product id to RXSPTool, sends a payment_start event
 * and calls WeixinUtils.wxPay with the price in cents. On each resume, a non-empty stored orderId
 * makes setBuyData ask WeiXinBuyYesRequest to confirm the order. The result comes back through
 * onSuccess, which stores token and vip state, or retries, or gives up and closes the screen.
 */
package com.example.light_year.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.CustomEvent;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.constans.ParameterEvent;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.model.bean.LoginBean;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.utils.WeixinUtils;
import com.example.light_year.view.activity.adapter.CommodityRecyclerAdapter;
import com.example.light_year.view.activity.request.WeiXinBuyYesRequest;
import com.example.light_year.view.login.ZQLoginActivity;
import com.example.light_year.view.widget.dialog.LoadingDialog;
import com.example.light_year.view.widget.dialog.OpenVipSuccessDialogUtil;

import java.util.List;

/**
 * Implements WeiXinBuyYesRequest.OnSuccessListener so the order confirmation started in
 * setBuyData, and each retry, reports back to onSuccess.
 */
public class SubscriptionActivity extends BaseActivity implements WeiXinBuyYesRequest.OnSuccessListener {

    /**
     * The fields marked with BindView are filled by SubscriptionActivity_ViewBinding, which is why
     * they are not private.
     */
    @BindView(R.id.commodityRecycler)
    RecyclerView commodityRecycler;

    private Button bottomBtn;

    private Animation animation;
    /**
     * Holds the single shake animation that is started again after every run ends, so the same
     * instance is reused for the screen's lifetime.
     */
    private Animation animation1;
    private static final String TAG = "SubscriptionActivity";

    /**
     * Default selection, used as is when Constant.meList.result is null; otherwise initView
     * replaces it with the first listed product.
     */
    private String productId = "com.example.light_year.Year";
    private float price = 148;
    @BindView(R.id.reLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.subscriptionVideo)
    VideoView videoView;
    /**
     * Read from the intent extras and defaults to false; when true, the close, pay and success
     * paths send extra events.
     */
    private boolean isHd;
    /**
     * Sent as the "page" value in every analytics bundle; it stays null when the activity is
     * started by an overload that does not set it.
     */
    private String identification;

    /**
     * Each overload starts the screen with at most one extra, so the extra that is not passed
     * takes its default (isHd false, identification null).
     */
    public static void getClassIntent(Context context){
        Intent intent = new Intent(context, SubscriptionActivity.class);
        context.startActivity(intent);
    }

    public static void getClassIntent(Context context, String identification){
        Intent intent = new Intent(context, SubscriptionActivity.class);
        intent.putExtra("identification", identification);
        context.startActivity(intent);
    }

    public static void getClassIntent(Context context, boolean isHd){
        Intent intent = new Intent(context, SubscriptionActivity.class);
        intent.putExtra("isHd", isHd);
        context.startActivity(intent);
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        bottomBtn = findViewById(R.id.subscription_bottom_btn);

        isHd = getIntent().getBooleanExtra("isHd", false);
        identification = getIntent().getStringExtra("identification");
        ParameterEvent.getEventParameter("homepg_payment");

        commodityRecycler.setLayoutManager(new LinearLayoutManager(this));
        // With a null result list the adapter is not set and the default Year/148 selection stays
        // in place.
        List<SubscriptionStyleBuyBean.Result> result = Constant.meList.result;
        if (Constant.meList.result!=null){
            CommodityRecyclerAdapter commodityRecyclerAdapter = new CommodityRecyclerAdapter(this, result);
            commodityRecycler.setAdapter(commodityRecyclerAdapter);
            // Tapping a product in the list replaces the selection that the buy button and the
            // analytics events read.
            commodityRecyclerAdapter.setOnClickListener((position, productId, price) -> {
                this.productId = productId;
                this.price = price;
            });

            // the first product is selected by default
            for (int i = 0; i < Constant.meList.result.size(); i++) {
                SubscriptionStyleBuyBean.Result result2 = Constant.meList.result.get(i);
                if (i == 0){
                    productId = result2.productId;
                    price = result2.price;
                }
            }

        }

        setBuyButtonAnimation();

        //视频路径
        String url = "android.resource://" + getPackageName() + "/" + R.raw.subscriptionvideo;
        // The android.resource scheme points the player at the raw video bundled in this package.
        Uri uri = Uri.parse(url);
        videoView.setVideoURI(uri);

        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // The view background is made fully transparent only once the first frame renders,
                // so it covers the view until the video actually draws.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    videoView.setBackgroundColor(0x00000000);
                }
                return true;
            }

        });

        // The prepared listener below mutes the player and turns on looping, so the video replays
        // silently for as long as the screen is shown.
        videoView.start();
        //循环播放
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVolume(0, 0); // 音量
                mp.start();
                mp.setLooping(true); //设置是否循环播放
            }
        });
    }

    /**
     * Runs the 1500 ms shake, then onAnimationEnd posts a restart 3000 ms later, so the button
     * shakes once every 4.5 s. The chain ends only when the null check finds the button or the
     * animation missing.
     */
    public void setBuyButtonAnimation(){
        animation1 = shakeAnimation(5);
        bottomBtn.startAnimation(animation1);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (bottomBtn == null || animation1 == null) return;
                bottomBtn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomBtn.startAnimation(animation1);
                    }
                }, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_subscription;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored resultPath when the screen is destroyed, so a later reader does not
        // find the old value.
        RXSPTool.putString(this, "resultPath", null);
        if (animation != null) {
            animation.cancel();
        }
        if (animation1 != null) {
            animation1.cancel();
        }
    }

//微信支付

    @Override
    protected void onResume() {
        super.onResume();
        setBuyData();
    }

    /**
     * Acts only when RXSPTool holds a non-empty orderId. The id is cleared before the request is
     * sent, so a later resume does not confirm the same order twice. buyRequestCount is set to 1
     * here, and onSuccess compares it against its retry limit.
     */
    public void setBuyData(){
        String orderId = RXSPTool.getString(this, "orderId");
        String weiXinOpenid = RXSPTool.getString(this, "WeXinOpenid");
        String outTradeNo= RXSPTool.getString(this, "outTradeNo");
        String payProductId = RXSPTool.getString(this, "productId");
        String token = PSUserManager.getToken(mContext);
        if (orderId!= null && orderId.length()>0){
            RXSPTool.putString(this, "orderId", null);

            // The loading dialog stays up until onSuccess dismisses it, either on a server answer
            // or when retries run out.
            LoadingDialog.getInstance().show(this, "数据刷新，请稍后");
            long firstTime = RXSPTool.getLong(this, "FirstDayTime");
            long time = System.currentTimeMillis();
            RXSPTool.putInt(this, "buyRequestCount", 1);

            // Passes this activity as the listener, so the server's answer arrives in onSuccess.
            WeiXinBuyYesRequest.replaceToken(this, weiXinOpenid, payProductId, orderId, token, outTradeNo, this);

        }
    }



    @OnClick({R.id.return_subscription_img, R.id.subscription_bottom_btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.return_subscription_img:

                if (isHd){
                    CustomEvent.sendEvent(20, CustomEvent.EventType.CLOSE_PAY_PAGE);
                }

                // Closing sends payment_start with result "0". The type is 4, 3 or 2 for Year,
                // Month or Week, and the bundle has no type for any other id.
                Bundle buCancelinstance = HuoShanEvent.getDefaultParams(mContext);
                buCancelinstance.putString("page", identification);
                if (productId.equals("com.example.light_year.Year")) {
                    buCancelinstance.putString("type", "4");
                }else if (productId.equals("com.example.light_year.Month")) {
                    buCancelinstance.putString("type", "3");
                }else if (productId.equals("com.example.light_year.Week")) {
                    buCancelinstance.putString("type", "2");
                }
                buCancelinstance.putString("result", "0");
                HuoShanEvent.sendEvent("payment_start", buCancelinstance);

                finish();
                break;
            case R.id.subscription_bottom_btn: {
                RXSPTool.putString(this, "buyIsFrom", "subscription");
                //无网络状态下不支持跳转微信
                String ipAddress = DeviceIdUtil.getIPAddress();
                if (ipAddress == null) {
                    UIUtils.showToast("当前无网络");
                    return;
                }

                if (isHd){
                    ParameterEvent.getEventParameter("HD_Amplifcatian_payment_connecttn");
                }

                // Saves the price before paying. Without login the user gets a toast and the login
                // screen, and the current selection is kept.
                if (PSUserManager.isLogin(mContext)) {
                    RXSPTool.putFloat(this, "price", price);
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            Bundle instance = HuoShanEvent.getDefaultParams(mContext);
                            instance.putString("page", identification);

                            // Uses the same Year/Month/Week type mapping as the close path. A
                            // product id outside these three starts no payment, yet payment_start
                            // with result "1" is still sent.
                            if (productId.equals("com.example.light_year.Year")) {
                                instance.putString("type", "4");
                                ParameterEvent.getEventParameter("homepg_y_payment_connecttn");
                                // Amount in cents, rounded: 148 gives 14800, 9.9 gives 990.
                                int show = Math.round(price*100);
                                WeixinUtils.wxPay(mActivity, show, "包年会员充值");
                                // setBuyData and onSuccess read this stored id back as
                                // payProductId, so the confirmation and success events refer to
                                // the product that was actually paid for.
                                RXSPTool.putString(mContext, "productId", "com.example.light_year.Year");

                            } else if (productId.equals("com.example.light_year.Month")) {
                                instance.putString("type", "3");
                                ParameterEvent.getEventParameter("homepg_m_payment_connecttn");
                                int show = Math.round(price*100);
                                WeixinUtils.wxPay(mActivity, show, "包月会员充值");
                                RXSPTool.putString(mContext, "productId", "com.example.light_year.Month");

                            } else if (productId.equals("com.example.light_year.Week")) {
                                instance.putString("type", "2");
                                ParameterEvent.getEventParameter("homepg_w_payment_connecttn");
                                int show = Math.round(price*100);
                                WeixinUtils.wxPay(mActivity, show, "包周会员充值");
                                RXSPTool.putString(mContext, "productId", "com.example.light_year.Week");
                            }
                            instance.putString("result", "1");
                            HuoShanEvent.sendEvent("payment_start", instance);
                        }
                    });
                    thread.start();

                } else {
                    UIUtils.showToast(getString(R.string.login_prompt));
                    ZQLoginActivity.getClassIntent(this);
                }
                break;
            }
        }
    }


    /**
     * TranslateAnimation computes dx = 20 + (0 - 20) * i, and the CycleInterpolator gives i =
     * sin(2π·counts·t) in [-1, 1], so x swings between 0 and 40 px around a start of 20. With
     * counts 5 over 1500 ms, each swing lasts 300 ms.
     */
    public Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(20, 0, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1500);
        return translateAnimation;
    }



    /**
     * Shows a focusable popup pinned to the bottom of relativeLayout and dims the window to half
     * alpha while it is shown. The image in the popup and the dismiss listener both close it, and
     * the listener brings the alpha back to 1.
     */
    private void showDialog() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.subscription_pupupwindow, null);
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        //设置背景颜色
        ColorDrawable colorDrawable = new ColorDrawable();
        popupWindow.setBackgroundDrawable(colorDrawable);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        backgroundAlpha(0.5f);
        //在底部显示
        popupWindow.showAtLocation(relativeLayout,
                Gravity.BOTTOM, 0,0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });

        ImageView img = contentView.findViewById(R.id.dialog_img);
        TextView title = contentView.findViewById(R.id.dialog_title);
        title.setText(R.string.subscription_buttom_title2);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Sets the alpha of the whole activity window, e.g. 0.5f makes it half transparent behind a
     * popup. FLAG_BLUR_BEHIND is added on each call and not cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        //获取当前Activity的属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        lp.alpha = bgAlpha; // 0.0 - 1.0 透明度
        // 设置该属性
        getWindow().setAttributes(lp);
    }

    @Override
    public void onSuccess(LoginBean loginBean) {
        // Rereads the same stored order values as setBuyData, so a retry sends an identical
        // request.
        String orderId = RXSPTool.getString(this, "orderId");
        String weiXinOpenid = RXSPTool.getString(this, "WeXinOpenid");
        String outTradeNo= RXSPTool.getString(this, "outTradeNo");
        String payProductId = RXSPTool.getString(this, "productId");
        String token = PSUserManager.getToken(mContext);

        if (loginBean != null) {
            if (loginBean.code == 200) {
                buyResult(1);

                // The HD success event is chosen by the stored payProductId rather than by the
                // current selection.
                if (isHd){
                    ParameterEvent.getEventParameter("HD_Amplifcatian_payment_succeeded");
                    if (payProductId.equals("com.example.light_year.Year")) {
                        CustomEvent.sendEvent(20, CustomEvent.EventType.PAY_YEAR_SUCCESS);
                    }else if (payProductId.equals("com.example.light_year.Month")) {
                        CustomEvent.sendEvent(20, CustomEvent.EventType.PAY_MONTH_SUCCESS);
                    }else if (payProductId.equals("com.example.light_year.Week")) {
                        CustomEvent.sendEvent(20, CustomEvent.EventType.PAY_WEEK_SUCCESS);
                    }
                }

                ParameterEvent.getEventParameter("homepg_payment_succeeded");

                LoginBean.ResultBean result = loginBean.result;
                RXSPTool.putString(this, "token", result.token);

                RXSPTool.putString(this, "vip", result.vip);
                if (result.vip.equals("1")){

                    RXSPTool.putString(this, "endTime", result.deadTime);

                    ParameterEvent.getEventParameter("Member_Tips");
                    OpenVipSuccessDialogUtil.show(mContext);

                }
            } else if (loginBean.code == -2008) {
                buyResult(0);
                ParameterEvent.getEventParameter("homepg_payment_fail");
                Toast.makeText(mContext, "会员购买失败", Toast.LENGTH_SHORT).show();
            } else if (loginBean.code == -2009) {
                buyResult(0);
                ParameterEvent.getEventParameter("homepg_payment_fail");
                Toast.makeText(mContext, "会员购买失败", Toast.LENGTH_SHORT).show();
            } else {
                buyResult(0);
                ParameterEvent.getEventParameter("homepg_payment_fail");
                Toast.makeText(mContext, "会员购买失败", Toast.LENGTH_SHORT).show();
            }
            LoadingDialog.getInstance().dismiss();
        } else {
            buyResult(0);
            ParameterEvent.getEventParameter("homepg_payment_fail");
            int requestCount = RXSPTool.getInt(this, "buyRequestCount");
            if (requestCount <= 5) {
                WeiXinBuyYesRequest.replaceToken(this, weiXinOpenid, payProductId, orderId, token, outTradeNo, this);
            } else {
                Toast.makeText(mContext, "会员同步失败，退出应用清理后台重新进入添加会员", Toast.LENGTH_SHORT).show();
                RXSPTool.putInt(mContext, "buyRequestCount", 0);
                WeiXinBuyYesRequest.addBuyFail(token, payProductId, outTradeNo, weiXinOpenid, -1L);
                LoadingDialog.getInstance().dismiss();
                finish();
            }
        }
    }

    /**
     * Type follows the current productId field: Year 4, Month 3, Week 2, Disposable 1, anything
     * else 5. pay_show and pay_real both carry the current price as text, e.g. 148f gives "148.0".
     */
    public void buyResult(int result) {
        Bundle instance = HuoShanEvent.getDefaultParams(mContext);
        instance.putString("page", identification);
        if (productId.equals("com.example.light_year.Year")) {
            instance.putString("type", "4");
        }else if (productId.equals("com.example.light_year.Month")) {
            instance.putString("type", "3");
        }else if (productId.equals("com.example.light_year.Week")) {
            instance.putString("type", "2");
        }else if (productId.equals("com.example.light_year.Disposable")) {
            instance.putString("type", "1");
        }else {
            instance.putString("type", "5");
        }

        instance.putString("result", result+"");
        instance.putString("pay_show", String.valueOf(price));
        instance.putString("pay_real", String.valueOf(price));

        HuoShanEvent.sendEvent("payment_result", instance);
    }


}
