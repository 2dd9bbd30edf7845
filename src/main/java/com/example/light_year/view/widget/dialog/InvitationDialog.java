/*
 * Shows a full-screen popup over parent that invites the user to invite friends, with text chosen
 * by from. The close button only dismisses. The main button dismisses, then opens the invitation
 * page for a logged-in user, or shows a login prompt and the login page otherwise. Both clicks are
 * reported to the tracker first.
 */
package com.example.light_year.view.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.constans.ParameterEvent;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.activity.InvitationActivity;
import com.example.light_year.view.login.ZQLoginActivity;

/**
 * Invite prompt over the result page: invite friends for free repair cards. from 1 = the pay
 * popup was closed after an ad, 2 = a payment was cancelled.
 */
public class InvitationDialog {

    public static void showInvitationDialog(Activity activity, View parent, int from) {
        // showAtLocation needs the parent attached to a window, so nothing is shown before attach
        // or while the activity is finishing.
        if (activity.isFinishing() || parent.getWindowToken() == null) {
            return;
        }
        // The event name carries from, for example invitation_dialog_2 after a cancelled payment.
        ParameterEvent.getEventParameter("invitation_dialog_" + from);
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_invitation, null, false);
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-size content on a translucent dark background dims the page behind it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        popupWindow.setFocusable(true);
        TextView text = content.findViewById(R.id.invitation_dialog_text);
        // Only from 2 gets the cancel wording; every other value gets the default text.
        text.setText(from == 2 ? R.string.invitation_dialog_text_cancel : R.string.invitation_dialog_text);
        content.findViewById(R.id.invitation_dialog_close).setOnClickListener(v -> {
            Tracker.onClick(v);
            popupWindow.dismiss();
        });
        content.findViewById(R.id.invitation_dialog_btn).setOnClickListener(v -> {
            Tracker.onClick(v);
            popupWindow.dismiss();
            if (PSUserManager.isLogin(activity)) {
                InvitationActivity.getIntentClass(activity);
            } else {
                UIUtils.showToast(activity.getString(R.string.login_prompt));
                ZQLoginActivity.getClassIntent(activity);
            }
        });
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
