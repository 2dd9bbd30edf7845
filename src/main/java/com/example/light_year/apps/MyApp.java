package com.example.light_year.apps;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.example.light_year.chuanshanjia.TTAdManagerHolder;
import com.example.light_year.constans.Constant;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.manager.AdManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;
import com.example.light_year.utils.Loger;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Application: sets up, once per process, what the screens read from static state (screen
 * size, database, WeChat APIs, analytics, ads) and keeps the photo-flow activities that are
 * finished together.
 */
public class MyApp extends Application {
    private static final String TAG = "MyApp";
    private static final String ANALYTICS_APP_ID = "lightyear";
    private static final String CHANNEL = "official";

    private static Context context;
    /** Photo-flow pages by name; a page registered again under the same name replaces the old one. */
    private static Map<String, Activity> destroyMap = new LinkedHashMap<>();

    /** The application context, usable from any thread without an Activity. */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        destroyMap = new LinkedHashMap<>();
        // MainActivity fills it with the built-in list, then the backend's.
        Constant.meList = new SubscriptionStyleBuyBean();
        Constant.treatmentList = null;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        Constant.SCREEN_WIDTH = dm.widthPixels;
        Constant.SCREEN_HEIGHT = dm.heightPixels;
        Constant.DP1 = Math.max(1, Math.round(dm.density));

        DaoManager.getInstance().init(this);

        PSUserManager.initWxApi(this);
        PSUserManager.initWxBuyApi(this);

        UMConfigure.preInit(this, ANALYTICS_APP_ID, CHANNEL);
        AppLog.init(this, new InitConfig(ANALYTICS_APP_ID, CHANNEL));
        Constant.isAdInitSuccess = TTAdManagerHolder.init(this);
        Loger.e(TAG, "ad init : " + Constant.isAdInitSuccess);

        // A logged-out user gets the ad quotas only from this call.
        AdManager.getAdConfigAndUserCount(this, null);
    }

    public static void addDestroyActivity(Activity activity, String activityName) {
        destroyMap.put(activityName, activity);
    }

    /** Finishes every registered photo-flow page and forgets them. */
    public static void destroyActivity() {
        List<Activity> activities = new ArrayList<>(destroyMap.values());
        destroyMap.clear();
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
