package com.example.light_year;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.CursorWindow;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.light_year.constans.Constant;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.constans.ParameterEvent;
import com.example.light_year.greendao.bean.BuyRequest;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.db.BuyRequestDao;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.greendao.util.DaoUtilsStore;
import com.example.light_year.manager.PSEquipmentInfoManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.model.api.HomeApi;
import com.example.light_year.model.bean.LoginBean;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.GetEquipmentInfoBean;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.OaidHelper;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.SignUtils;
import com.example.light_year.utils.StatusBarUtil;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.utils.Utils;
import com.example.light_year.view.activity.request.WeiXinBuyYesRequest;
import com.example.light_year.view.history.HistoryFragment;
import com.example.light_year.view.home.HomeFragment;
import com.example.light_year.view.mine.ZQMineFragment;
import com.example.light_year.view.scan.fragment.ScanImageGridFragment;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    @BindView(R.id.container)
    FrameLayout maxLayout;

    //控制页面的变量
    private Fragment[] fragments;

    private int currentPageIndex = -1;

    private Activity mActivity;
    private Context mContext;

    /**
     * Starts the activity without FLAG_ACTIVITY_NEW_TASK, so context should be an Activity.
     */
    public static void getClassIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }


    @BindView(R.id.navHome)
    LinearLayout navHome;
    @BindView(R.id.navHistory)
    LinearLayout navHistory;
    @BindView(R.id.navScan)
    LinearLayout navScan;
    @BindView(R.id.navMe)
    LinearLayout navMe;


    @BindView(R.id.navHomeIcon)
    ImageView navHomeIcon;
    @BindView(R.id.navHistoryIcon)
    ImageView navHistoryIcon;
    @BindView(R.id.navScanIcon)
    ImageView navScanIcon;
    @BindView(R.id.navMeIcon)
    ImageView navMeIcon;


    private LinearLayout[] bottomNav;
    private ImageView[] bottomNavIcon;

    private Fragment currentFragment;
    private FragmentManager fragmentManager;

    private HomeFragment homefragment;
    private ScanImageGridFragment scanImageGridFragment;
    private HistoryFragment historyFragment;
    private ZQMineFragment mineFragment;

    // 不保存实例状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        mActivity = this;
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarTransparent(this);

        // 查找原有唯一标识符
        String onlyValue = RXSPTool.getString(this, "UserOnly");
        // The device ID is stored only when no value exists yet. Later launches keep the first
        // one.
        if (onlyValue == null || onlyValue.length() <= 0) {
            String deviceID = DeviceIdUtil.getDeviceId(this);
            RXSPTool.putString(this, "UserOnly", deviceID);
        }
        // These two arrays and fragments share one index order: 0 home, 1 scan, 2 history, 3 me.
        // This differs from the field order above. OnClick and changePageTo depend on it.
        bottomNav = new LinearLayout[]{navHome, navScan, navHistory, navMe};
        bottomNavIcon = new ImageView[]{navHomeIcon, navScanIcon, navHistoryIcon, navMeIcon};

        // On API 21 to 28 the Android ID is read at once and used as the OAID. On other versions
        // the OAID arrives through an asynchronous callback, so activation may run after the rest
        // of onCreate.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 28) {
            PSUserManager.oaid = DeviceIdentifier.getAndroidID(this);
            callGetLoginActive();
        } else {
            OaidHelper helper = new OaidHelper(id -> {
                PSUserManager.oaid = id;
                callGetLoginActive();
            });
            helper.getDeviceIds(mContext);
        }

        // initView creates the fragments. It must run before initData and changePageTo, which use
        // them.
        initView();
        initData();
        changePageTo(0);

        // Runs after changePageTo(0), so the click switches from home to history through OnClick.
        Intent intent = getIntent();
        boolean isHistory = intent.getBooleanExtra("isHistory", false);
        if (isHistory) {
            navHistory.performClick();
        }

        // The clipboard is read after a one second delay, once the window has had time to gain
        // focus; newer Android versions return nothing to an app without focus.
        // getClipboardContent must not return null, and only non-empty text is stored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String shearPlate = Utils.getClipboardContent(MainActivity.this);
                if (shearPlate.length() > 0) {
                    RXSPTool.putString(MainActivity.this, "shearPlate", shearPlate);
                }
            }
        }, 1000);

        String IPAddressStr = DeviceIdUtil.getIPAddress();
        if (IPAddressStr==null){
            UIUtils.showToast(getString(R.string.Network_connection_failed));
        }
    }

    private void callGetLoginActive() {
        // 目前激活不需要重复激活，除非系统进行重置之类。
        boolean exist = RXSPTool.getBoolean(this, "isLoginActive");
        // The flag is set before the request is sent. Activation is therefore attempted only once
        // per install, even if that request fails.
        if (!exist) {
            RXSPTool.putBoolean(this, "isLoginActive", true);
            getLoginActive();
        }
    }

    public void initView() {
        RXSPTool.putBoolean(this, "isGuideAd", true);
        try {
            // Sets the per-window cursor buffer to 100 * 1024 * 1024 = 104857600 bytes through
            // reflection, so larger database rows fit in one window. If the field is missing or
            // not accessible, the exception is swallowed and the default size stays.
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            field.set(null, 100 * 1024 * 1024); //the 100MB is the new size
        } catch (Exception e) {
            // 无法修改时保持默认大小
        }
        initFragment();
    }

    public void initData() {
        getUserLog();
        getUserUpdate();
        getUserInfo();
        getBlackWhiteData();
        setIsLogin();
        setIsVipRequestFail();
    }

    private void setIsVipRequestFail() {
        BuyRequestDao buyRequestDao = DaoManager.getInstance().getDaoSession().getBuyRequestDao();
        List<BuyRequest> buyRequestList = buyRequestDao.queryBuilder().list();
        // Replays purchase records stored locally. A row is deleted on success (200) or on code
        // -2008, -2009 or -2004. Any other code, a null response or an error keeps the row, so it
        // is retried on the next launch.
        for (BuyRequest request : buyRequestList) {
            String openId = request.getOpenId();
            String commodityId = request.getProductId();
            // No transaction value is sent on replay. Only the stored token and trade number
            // identify the purchase.
            String transaction = "";
            String receipt = request.getToken();
            String paymentId = request.getOutTradeNo();
            WeiXinBuyYesRequest.replaceToken(mActivity, openId, commodityId, transaction, receipt, paymentId, datasBean -> {
                if (datasBean != null && datasBean.code == 200) {
                    LoginBean.ResultBean result = datasBean.result;
                    RXSPTool.putString(mContext, "token", result.token);
                    RXSPTool.putString(mContext, "vip", result.vip);
                    if (result.vip.equals("1")) {
                        RXSPTool.putString(mContext, "endTime", result.deadTime);
                    }
                    RXSPTool.putString(mContext, "purchaseTime", result.purchaseTime);
                    // -1 means the record has no linked User row. Only the single-use product
                    // marks that row as bought. The product ID must match the one used in
                    // getBuyCommodity.
                    if (request.getUserId() != -1 && request.getProductId().equals("com.example.light_year.Disposable")) {
                        setGreenDaoId(request.getUserId());
                    }
                    // Depends on initFragment having run first. initView is called before initData
                    // in onCreate.
                    homefragment.setVipState();
                    buyRequestDao.delete(request);
                } else if (datasBean != null && datasBean.code == -2008) {
                    buyRequestDao.delete(request);
                } else if (datasBean != null && datasBean.code == -2009) {
                    buyRequestDao.delete(request);
                } else if (datasBean != null && datasBean.code == -2004) {
                    buyRequestDao.delete(request);
                }
            });
        }
    }

    public void setGreenDaoId(long mGreenDaoId) {
        List<User> mResultUser = DaoUtilsStore.getInstance().getUserDaoUtils().queryByNativeSql("where _id = ?", new String[]{Long.toString(mGreenDaoId)});
        for (User user : mResultUser) {
            user.setResultPathTwo("已购买单次");
            DaoUtilsStore.getInstance().getUserDaoUtils().update(user);
        }
    }

    // 验证/异步接口请求
    @Override
    protected void onResume() {
        super.onResume();
        String IPAddressStr = DeviceIdUtil.getIPAddress();
        if (IPAddressStr==null){
            UIUtils.showToast(getString(R.string.Network_connection_failed));
        }
        // isCommodity limits the subscription fetch to one call per activity instance.
        // isDefaultCommodity does the same for the built-in lists. When logged in with a network
        // address, the built-in lists are filled only by the fallbacks in
        // getSubscriptionContentData.
        if (PSUserManager.isLogin(mContext)) {
            if (!isCommodity) {
                isCommodity = true;
                getSubscriptionContentData();
            }
            if (IPAddressStr==null){
                if (!isDefaultCommodity) {
                    isDefaultCommodity = true;
                    // Year and month go into meList first, then the four-item list into
                    // treatmentList. This runs off the main thread.
                    new Thread(() -> {
                        getBuyCommodity(true);
                        getBuyCommodity(false);
                    }).start();
                }
            }
        } else {
            if (!isDefaultCommodity) {
                isDefaultCommodity = true;
                new Thread(() -> {
                    getBuyCommodity(true);
                    getBuyCommodity(false);
                }).start();
            }
        }
    }

    private boolean isCommodity;
    private boolean isDefaultCommodity;

    //初始化4个fragment
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        homefragment = new HomeFragment();
        scanImageGridFragment = new ScanImageGridFragment();
        historyFragment = new HistoryFragment();
        mineFragment = new ZQMineFragment();
        fragments = new Fragment[]{homefragment, scanImageGridFragment, historyFragment, mineFragment};
    }

    /**
     * n must be 0 to 3. currentPageIndex is -1 only before the first call, so there is no previous
     * tab to deselect then. Repeated taps on the current tab do nothing.
     */
    public void changePageTo(int n) {
        if (currentPageIndex != n) {
            if (currentPageIndex != -1) {
                bottomNav[currentPageIndex].setSelected(false);
            }
            bottomNav[n].setSelected(true);
            startAnimation(bottomNavIcon[n]);
            changeFragmentContainer(fragments[n]);
            currentPageIndex = n;
        }
    }

    //选择当前fragment
    private void changeFragmentContainer(Fragment to) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Asking for the page already on screen does nothing. The transaction opened above is then
        // never committed.
        if (currentFragment == to) {
            return;
        }
        if (to.isAdded()) {
            // Hide and show keep each fragment's views and state alive between tabs. Hiding does
            // not drive the fragment lifecycle, so onPause and onResume are called by hand to tell
            // the outgoing and incoming pages that they changed.
            transaction.hide(currentFragment).show(to).commitAllowingStateLoss();
            currentFragment.onPause();
            to.onResume();
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
                currentFragment.onPause();
            }
            // First visit to a page: it is added instead of shown. When currentFragment is null
            // (the first call, from onCreate), nothing is hidden or paused. The added fragment
            // gets its own lifecycle callbacks, so onResume is not called by hand here.
            transaction.add(R.id.fragment_container, to).commitAllowingStateLoss();
        }
        currentFragment = to;
    }


    @OnClick({R.id.navHome, R.id.navHistory, R.id.navScan, R.id.navMe})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.navHome:
                changePageTo(0);
                break;
            case R.id.navScan:
                changePageTo(1);
                break;
            case R.id.navHistory:
                changePageTo(2);
                break;
            case R.id.navMe:
                changePageTo(3);
                break;
        }
    }

    ValueAnimator shakeAnimator;

    //添加点击动画
    private void startAnimation(View view) {
        // end() first jumps the previous icon to its final scale of 1.0, so it is not left shrunk
        // when the animation is dropped.
        if (shakeAnimator != null) {
            shakeAnimator.end();
            shakeAnimator.cancel();
        }
        // Four values give keyframes at fractions 0, 1/3, 2/3 and 1. Over 500 ms the scale goes
        // 0.6 to 1.0 to 0.9 to 1.0, about 167 ms per segment.
        shakeAnimator = ValueAnimator.ofFloat(0.6f, 1.0f, 0.9f, 1.0f);
        shakeAnimator.setInterpolator(new LinearInterpolator());
        shakeAnimator.setDuration(500);
        shakeAnimator.addUpdateListener(animation -> {
            view.setScaleX((Float) animation.getAnimatedValue());
            view.setScaleY((Float) animation.getAnimatedValue());
        });
        shakeAnimator.start();
    }

    //连续点击2次监听器
    /**
     * 记录用户首次点击返回键的时间
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // exitTime starts at 0, so the first press always shows the toast. A second press
            // within 2000 ms exits. The events are sent and analytics is told the process is
            // ending before finish and System.exit, which stops everything pending.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(this, R.string.Exit_program, Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ParameterEvent.getEventParameter("Backstage");
                HuoShanEvent.sendEvent("Backstage", HuoShanEvent.getDefaultParams(this));
                sendEvent();
                MobclickAgent.onKillProcess(mContext);
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 发送事件
    private void sendEvent() {
        Bundle params = HuoShanEvent.getDefaultParams(mContext);
        params.putString("type", "0");
        HuoShanEvent.sendEvent("cutting_photo", params);
    }

    public void setIsLogin() {

        GetEquipmentInfoBean bean = PSEquipmentInfoManager.getEquipmentInfo(getApplicationContext(), "getMineLoginData");
        if (bean == null) {
            return;
        }
        String json = GsonUtils.toJson(bean.getHashMap());

        NetUtil.getHomeApi()
                .getMineLoginData(RequestBody.create(MediaType.parse("application/json"), json))
                .compose(RxUtils.rxScheduler()).subscribe(datasBean -> {
            if (datasBean.code == 200) {
                LoginBean.ResultBean result = datasBean.result;
                RXSPTool.putString(this, "token", result.token);
                RXSPTool.putString(this, "vip", result.vip);
                if (result.vip.equals("1")) {
                    RXSPTool.putString(this, "endTime", result.deadTime);
                }
                RXSPTool.putInt(this, "loginId", result.userNum);
                RXSPTool.putString(mContext, "inviteCode", result.inviteCode);
                RXSPTool.putString(mContext, "masterInviteCode", result.masterInviteCode);
                RXSPTool.putInt(this, "repairNum", result.repairNum);
            } else {
                Loger.e(TAG, "error code : " + datasBean.code + ", message : " + datasBean.msg);
                RXSPTool.putString(this, "userInfo", null);
                RXSPTool.putString(this, "WeXinOpenid", null);
                RXSPTool.putString(this, "openid", null);
                RXSPTool.putString(this, "token", null);
                RXSPTool.putInt(this, "loginId", 0);
                RXSPTool.putString(this, "endTime", null);
                RXSPTool.putString(this, "vip", null);
            }
        }, throwable -> {
            Loger.e(TAG, throwable.getMessage());
        });
    }

    private void getLoginActive() {
        GetEquipmentInfoBean bean = PSEquipmentInfoManager.getEquipmentInfo(getApplicationContext(), "getLoginActiveData");
        String json = GsonUtils.toJson(bean.getHashMap());
        NetUtil.getHomeApi().getLoginActiveData(RequestBody.create(MediaType.parse("application/json"), json))
                .compose(RxUtils.rxScheduler()).subscribe(datasBean -> {
            int code = datasBean.code;
        }, throwable -> {
            Loger.e(TAG, throwable.getMessage());
        });
    }

    private void getSubscriptionContentData() {
        // The built-in two-item list stands in meList until the backend's list replaces it.
        getBuyCommodity(true);
        GetEquipmentInfoBean bean = PSEquipmentInfoManager.getEquipmentInfo(getApplicationContext(), "getStyleData");
        if (bean == null) {
            return;
        }
        String json = GsonUtils.toJson(bean.getHashMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        NetUtil.getHomeApi().getStyleData(body).compose(RxUtils.rxScheduler()).subscribe(datasBean -> {
            if (datasBean.code == 200) {

                String homeStyle = datasBean.result.homeStyle;
                RXSPTool.putString(this, "showCommodity", homeStyle);

                GetEquipmentInfoBean bean1 = PSEquipmentInfoManager.getEquipmentInfo(getApplicationContext(), "getStyleBuyData");
                // Returning here leaves treatmentList unset and starts no fallback.
                if (bean1 == null) {
                    return;
                }
                // Maps homeStyle "0", "1", "2" to style "1", "2", "3", for example "1" becomes
                // "2". Any other value sends no style. The style goes into params before signing,
                // so the signature covers it.
                if (homeStyle.equals("0")) {
                    bean1.getParams().put("style", "1");
                } else if (homeStyle.equals("1")) {
                    bean1.getParams().put("style", "2");
                } else if (homeStyle.equals("2")) {
                    bean1.getParams().put("style", "3");
                }
                String sign = SignUtils.getRequestSign(bean1.getParams());
                bean1.getHashMap().put("sign", sign);
                // The same style is copied into the body map after the sign is added, so the body
                // and the signed params agree.
                if (homeStyle.equals("0")) {
                    bean1.getHashMap().put("style", "1");
                } else if (homeStyle.equals("1")) {
                    bean1.getHashMap().put("style", "2");
                } else if (homeStyle.equals("2")) {
                    bean1.getHashMap().put("style", "3");
                }
                String json1 = GsonUtils.toJson(bean1.getHashMap());
                NetUtil.getHomeApi().getStyleBuyData(RequestBody.create(MediaType.parse("application/json"), json1))
                        .compose(RxUtils.rxScheduler()).subscribe(datasBean1 -> {
                    if (datasBean1.code == 200) {
                        Constant.treatmentList = datasBean1;
                    } else {
                        // A non-200 or failed styled request falls back to the built-in four-item
                        // list in treatmentList.
                        new Thread(() -> getBuyCommodity(false)).start();
                    }
                }, throwable -> {
                    new Thread(() -> getBuyCommodity(false)).start();
                    Loger.e("TAG", throwable.getMessage());
                });

            }
        }, throwable -> {
            Loger.e("TAG", throwable.getMessage());
        });

        // This second request is sent right away, does not wait for the one above, and carries no
        // style. Its result or fallback goes to meList, not treatmentList.
        GetEquipmentInfoBean bean2 = PSEquipmentInfoManager.getEquipmentInfo(getApplicationContext(), "getStyleBuyData");
        if (bean2 == null) {
            return;
        }
        String json2 = GsonUtils.toJson(bean2.getHashMap());
        NetUtil.getHomeApi().getStyleBuyData(RequestBody.create(MediaType.parse("application/json"), json2))
                .compose(RxUtils.rxScheduler())
                .subscribe(datasBean -> {
                    if (datasBean != null && datasBean.code == 200) {
                        Constant.meList = datasBean;
                    } else {
                        // Falls back to the built-in two-item list in meList.
                        new Thread(() -> getBuyCommodity(true)).start();
                    }
                }, throwable -> {
                    new Thread(() -> getBuyCommodity(true)).start();
                    Loger.e("TAG", throwable.getMessage());
                });
    }

    public void getBlackWhiteData() {
        GetEquipmentInfoBean bean = PSEquipmentInfoManager.getEquipmentInfo(getApplicationContext(), "getCurrencyData");
        if (bean == null) {
            return;
        }
        String token = PSUserManager.getToken(mContext);
        // With no stored token, the placeholder "login" is sent. The token is set in both maps
        // before the sign is made from params.
        if (token == null || token.length() == 0) {
            bean.getParams().put("token", "login");
            bean.getHashMap().put("token", "login");
        } else {
            bean.getParams().put("token", token);
            bean.getHashMap().put("token", token);
        }
        // The sign is computed over params only and then added to the body map.
        String sign = SignUtils.getRequestSign(bean.getParams());
        bean.getHashMap().put("sign", sign);
        String json = GsonUtils.toJson(bean.getHashMap());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        NetUtil.getHomeApi().getCurrencyData(body)
                .compose(RxUtils.rxScheduler())
                .subscribe(currencyBean -> {
                    if (currencyBean.code == 200) {
                        RXSPTool.putString(mContext, "openAiToken", currencyBean.result.str1);
                    }
                }, throwable -> {
                    Loger.e("TAG", throwable.getMessage());
                });
    }

    // 登录接口
    private void getUserInfo() {
        GetEquipmentInfoBean bean = PSEquipmentInfoManager.getEquipmentInfo(getApplicationContext(), "getUserInfo");
        if (bean == null) {
            return;
        }
        String json = GsonUtils.toJson(bean.getHashMap());
        String url = System.getProperty("lightyear.api.url", "https://api.service.example/");
        // This method and the two below each build their own client, separate from NetUtil: 10 s
        // connect timeout, 20 s read and write timeouts, and retry on connection failure.
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        HomeApi service = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(HomeApi.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Disposable disposable = service.getUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<LoginBean>() {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        if (loginBean.code == 200) {
                            LoginBean.ResultBean result = loginBean.result;
                            RXSPTool.putString(mContext, "token", result.token);
                            RXSPTool.putString(mContext, "vip", result.vip);
                            RXSPTool.putInt(mContext, "loginId", result.userNum);
                            if (result.vip.equals("1")) {
                                RXSPTool.putString(mContext, "endTime", result.deadTime);
                            }
                            RXSPTool.putString(mContext, "inviteCode", result.inviteCode);
                            RXSPTool.putString(mContext, "masterInviteCode", result.masterInviteCode);
                            RXSPTool.putInt(mContext, "repairNum", result.repairNum);
                            // Refreshes the home page after a VIP change. This depends on
                            // homefragment already existing.
                            homefragment.setVipState();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Loger.d(TAG, "onError: " + t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getUserUpdate() {
        GetEquipmentInfoBean bean = PSEquipmentInfoManager.getEquipmentInfo(getApplicationContext(), "getUserUpdate");
        if (bean == null) {
            return;
        }
        String json = GsonUtils.toJson(bean.getHashMap());
        String url = System.getProperty("lightyear.api.url", "https://api.service.example/");
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        HomeApi service = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(HomeApi.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Disposable disposable = service.getUserUpdate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<LoginBean>() {
                    @Override
                    public void onNext(LoginBean dataBean) {
                        int code = dataBean.code;
                    }

                    @Override
                    public void onError(Throwable t) {
                        Loger.d(TAG, "onError: " + t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getUserLog() {
        GetEquipmentInfoBean bean = PSEquipmentInfoManager.getEquipmentInfo(getApplicationContext(), "getUserLogData");
        if (bean == null) {
            return;
        }
        String json = GsonUtils.toJson(bean.getHashMap());
        String url = System.getProperty("lightyear.api.url", "https://api.service.example/");
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        HomeApi service = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(HomeApi.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Disposable disposable = service.getUserLogData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<LoginBean>() {
                    @Override
                    public void onNext(LoginBean dataBean) {
                        int code = dataBean.code;
                    }

                    @Override
                    public void onError(Throwable t) {
                        Loger.d(TAG, "onError: " + t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * true fills meList with two items (year, month). false fills treatmentList with four (week,
     * single use, month, year). Prices are plain integers as shown.
     */
    public void getBuyCommodity(boolean defaultShow) {
        if (defaultShow) {
            SubscriptionStyleBuyBean buyBean = new SubscriptionStyleBuyBean();
            List<SubscriptionStyleBuyBean.Result> list = new ArrayList<>();
            SubscriptionStyleBuyBean.Result bean = new SubscriptionStyleBuyBean.Result();
            bean.name = getString(R.string.年);
            bean.price = 148;
            bean.productId = "com.example.light_year.Year";
            bean.subTitle = getString(R.string.开通年会员解锁所有功能);
            bean.tag = getString(R.string.年125月);
            SubscriptionStyleBuyBean.Result bean2 = new SubscriptionStyleBuyBean.Result();
            bean2.name = getString(R.string.月);
            bean2.price = 24;
            bean2.productId = "com.example.light_year.Month";
            bean2.subTitle = getString(R.string.开通月会员解锁所有功能);
            bean2.tag = getString(R.string.热门);
            list.add(bean);
            list.add(bean2);
            buyBean.result = list;
            Constant.meList = buyBean;
        } else {
            SubscriptionStyleBuyBean buyBean = new SubscriptionStyleBuyBean();
            List<SubscriptionStyleBuyBean.Result> list = new ArrayList<>();
            SubscriptionStyleBuyBean.Result bean = new SubscriptionStyleBuyBean.Result();
            bean.name = getString(R.string.周);
            bean.price = 12;
            bean.productId = "com.example.light_year.Week";
            bean.subTitle = getString(R.string.开通周会员解锁所有功能);
            bean.tag = getString(R.string.最受欢迎);
            SubscriptionStyleBuyBean.Result bean2 = new SubscriptionStyleBuyBean.Result();
            bean2.name = getString(R.string.单次);
            bean2.price = 6;
            bean2.productId = "com.example.light_year.Disposable";
            bean2.subTitle = getString(R.string.解锁单次功能);
            SubscriptionStyleBuyBean.Result bean3 = new SubscriptionStyleBuyBean.Result();
            bean3.name = getString(R.string.月);
            bean3.price = 24;
            bean3.productId = "com.example.light_year.Month";
            bean3.subTitle = getString(R.string.开通月会员解锁所有功能);
            bean3.tag = getString(R.string.热门);
            SubscriptionStyleBuyBean.Result bean4 = new SubscriptionStyleBuyBean.Result();
            bean4.name = getString(R.string.年);
            bean4.price = 148;
            bean4.productId = "com.example.light_year.Year";
            bean4.subTitle = getString(R.string.开通年会员解锁所有功能);
            bean4.tag = getString(R.string.年125月);
            list.add(bean);
            list.add(bean2);
            list.add(bean3);
            list.add(bean4);
            buyBean.result = list;
            Constant.treatmentList = buyBean;
        }
    }
}
