package com.example.light_year.view.mine.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.example.light_year.R;
import com.example.light_year.apps.TestMyApp;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.view.activity.InvitationActivity;
import com.example.light_year.wxapi.FakeWeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class Issue8SmokeTmpTest {
    @Test
    public void smoke() {
        Application app = RuntimeEnvironment.getApplication();
        ZQAboutActivity about = Robolectric.buildActivity(ZQAboutActivity.class).setup().get();
        System.out.println("ABOUT " + ((TextView) about.findViewById(R.id.about_version_tv)).getText() + " / " + ((TextView) about.findViewById(R.id.title_tv)).getText());
        FakeWeChat.tap(about.findViewById(R.id.about_privacy_tv));
        System.out.println("NEXT " + shadowOf(app).getNextStartedActivity());

        ZQOpinionActivity op = Robolectric.buildActivity(ZQOpinionActivity.class).setup().get();
        FakeWeChat.tap(op.findViewById(R.id.opinion_submit));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " fin=" + op.isFinishing());
        ((EditText) op.findViewById(R.id.opinion_edit)).setText("good app");
        FakeWeChat.tap(op.findViewById(R.id.opinion_submit));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " fin=" + op.isFinishing());

        BackendStub.User u = TestMyApp.server.backend.addUser("oInv");
        u.repairNum = 2;
        PSUserManager.setToken(app, u.token);
        InvitationActivity inv = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        FakeWeChat.waitFor(() -> ((TextView) inv.findViewById(R.id.invitation_code_tv)).getText().length() > 0);
        System.out.println("INV " + ((TextView) inv.findViewById(R.id.invitation_code_tv)).getText() + " / " + ((TextView) inv.findViewById(R.id.invitation_repair_tv)).getText());
        FakeWeChat.tap(inv.findViewById(R.id.invitation_copy_btn));
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        System.out.println("CLIP " + cm.getPrimaryClip().getItemAt(0).getText() + " TOAST " + ShadowToast.getTextOfLatestToast());
    }
}
