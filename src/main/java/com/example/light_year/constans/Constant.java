package com.example.light_year.constans;

import android.content.Context;

import com.example.light_year.R;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;

/**
 * App-wide values: screen size (filled by MyApp), the product lists (filled by MainActivity), the
 * ad SDK state, and the feature types with their server codes and titles.
 */
public class Constant {
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    /** One dp in pixels (rounded, at least 1). */
    public static int DP1 = 1;
    /** 广告初始化成功 */
    public static boolean isAdInitSuccess;
    /** Products of the Me tab and the subscription page; MainActivity fills it with the built-in list, then the backend's. */
    public static SubscriptionStyleBuyBean meList = new SubscriptionStyleBuyBean();
    /** Products of the result page; null until MainActivity fills it. */
    public static SubscriptionStyleBuyBean treatmentList;

    /**
     * Feature types the app knows (HomeFragment, ZQMineFragment, ProcessManager). The server names a
     * feature by code = 100 + type (e.g. 113 old-photo repair, 120 HD upscale); a code or type not
     * in this list is passed through unchanged.
     */
    private static final int[] TYPES = {2, 3, 4, 5, 6, 7, 8, 10, 11, 12, 13, 17, 20, 21, 22, 23, 24, 25, 26, 27};
    private static final int CODE_OFFSET = 100;

    private static boolean isKnownType(int type) {
        for (int t : TYPES) {
            if (t == type) return true;
        }
        return false;
    }

    public static int getTypeByCode(int code) {
        int type = code - CODE_OFFSET;
        return isKnownType(type) ? type : code;
    }

    public static int getCodeByType(int type) {
        return isKnownType(type) ? type + CODE_OFFSET : type;
    }

    /** The feature's title (photo selection title, result page operation text). */
    public static String getProcessTypeString(Context context, int type) {
        return context.getString(getProcessTypeRes(type));
    }

    private static int getProcessTypeRes(int type) {
        switch (type) {
            case 2: return R.string.home_skin_beautifying_text;
            case 3: return R.string.home_despeckle_text;
            case 4: return R.string.process_type_multi_style;
            case 5: return R.string.home_open_eyes_text;
            case 6: return R.string.人像漫画;
            case 7: return R.string.home_contrastratio_enhance;
            case 8: return R.string.home_stretching_repair;
            case 10: return R.string.background_decolor_text;
            case 11: return R.string.hitchcock_text;
            case 12: return R.string.photo_flow_text;
            case 13: return R.string.photo_repair;
            case 17: return R.string.home_black_white_coloring;
            case 20: return R.string.高清放大;
            case 21: return R.string.Night_Scene;
            case 22: return R.string.home_picture_Defogging;
            case 23: return R.string.动一动;
            case 24: return R.string.皮克斯;
            case 25: return R.string.D3卡通;
            case 26: return R.string.天使;
            case 27: return R.string.恶魔;
            default: return R.string.process_type_default;
        }
    }

    /** Status bar height in px (the system dimen, else 24dp). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int height = context.getResources().getDimensionPixelSize(id);
            if (height > 0) return height;
        }
        return Math.round(24 * context.getResources().getDisplayMetrics().density);
    }
}
