/*
 * Shows toasts from any thread with the application context, offsets views by the status bar
 * height, and converts dp to px through Utils.
 */
package com.example.light_year.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.light_year.apps.MyApp;
import com.example.light_year.constans.Constant;

/**
 * Toasts and sizes through the application context.
 */
public class UIUtils {

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /** duration: Toast.LENGTH_SHORT/LONG, or a time in ms (over 2000 ms shows a long toast). */
    public static void showToast(String msg, int duration) {
        Context context = MyApp.getContext();
        if (context == null || msg == null) {
            return;
        }
        // 3000 gives LENGTH_LONG, 1500 gives LENGTH_SHORT, and LENGTH_SHORT itself (0) stays
        // short.
        int length = duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable show = () -> Toast.makeText(context, msg, length).show();
        // On the main thread the toast shows at once; from any other thread it is posted to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** Moves a title bar below the (transparent) status bar. */
    public static void addTopMargin(Context context, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            // Adds to the current margin, so calling this twice on one view offsets it twice.
            mlp.topMargin += Constant.getStatusBarHeight(context);
            view.setLayoutParams(mlp);
        } else {
            // Views whose params carry no margins, or that have no params yet, get the offset as
            // extra top padding instead.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + Constant.getStatusBarHeight(context),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static int dip2Px(int dp) {
        // Uses the application context's display density.
        return dp2px(MyApp.getContext(), dp);
    }

    public static int dp2px(Context context, float dp) {
        return Utils.dp2px(context, dp);
    }

    public static String getPackageName() {
        return MyApp.getContext().getPackageName();
    }
}
