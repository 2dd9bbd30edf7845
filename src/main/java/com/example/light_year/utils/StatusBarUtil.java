package com.example.light_year.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Draws the screen under a transparent status bar (the screens offset their title bars with
 * UIUtils.addTopMargin).
 */
public class StatusBarUtil {

    /** Transparent status bar with light icons. */
    public static void setStatusBarTransparent(Activity activity) {
        apply(activity, false);
    }

    /** Transparent status bar with dark icons, for white title bars. */
    public static void setStatusBarTransparentWhite(Activity activity) {
        apply(activity, true);
    }

    @SuppressWarnings("deprecation")
    private static void apply(Activity activity, boolean darkIcons) {
        if (activity == null) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
