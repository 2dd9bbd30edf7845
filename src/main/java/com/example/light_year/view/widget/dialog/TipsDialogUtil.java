package com.example.light_year.view.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.example.light_year.R;

/**
 * A one-message tip with a single button that closes it.
 */
public class TipsDialogUtil {

    public static void show(Context context, String message) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.tips_dialog_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
