/*
 * Shows a title-and-message alert whose one OK button only closes it.
 */
package com.example.light_year.view.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.example.light_year.R;

/**
 * Shown once a membership purchase is confirmed.
 */
public class OpenVipSuccessDialogUtil {

    public static void show(Context context) {
        // Nothing is shown for a finishing activity; other contexts go to the builder as they are.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.open_vip_success_title)
                .setMessage(R.string.open_vip_success_content)
                .setPositiveButton(R.string.tips_dialog_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
