/*
 * Keeps at most one Dialog in a single shared instance. Each show dismisses whatever the previous
 * call left and builds a fresh dialog on the given context, hiding the message line when the
 * message is null or empty. dismiss clears the reference before closing, so a repeated call does
 * nothing.
 */
package com.example.light_year.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.light_year.R;
import com.example.light_year.utils.Loger;

/**
 * The one loading indicator of the app, with an optional message. show replaces a loading dialog
 * still open on another screen; dismiss is safe when nothing is showing.
 */
public class LoadingDialog {
    private static final String TAG = "LoadingDialog";
    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private Dialog dialog;

    private LoadingDialog() {
    }

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show(Context context) {
        show(context, null);
    }

    public void show(Context context, String message) {
        // A finishing or destroyed activity cannot host a new window, so the call is dropped and
        // any earlier dialog stays open.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        dismiss();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView text = view.findViewById(R.id.tvLoadingMessage);
        if (TextUtils.isEmpty(message)) {
            text.setVisibility(View.GONE);
        } else {
            text.setText(message);
        }
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(view);
        // Outside taps do not close it, though the dialog stays cancelable with back.
        d.setCanceledOnTouchOutside(false);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Stored before show so that a later dismiss finds it.
        dialog = d;
        d.show();
    }

    public void dismiss() {
        Dialog d = dialog;
        dialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (IllegalArgumentException e) {
                // The window of a screen that has gone already.
                Loger.e(TAG, "dismiss: " + e.getMessage());
            }
        }
    }
}
