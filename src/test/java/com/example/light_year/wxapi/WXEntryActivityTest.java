/*
 * Simulates WeChat returning a sign-in code to WXEntryActivity. The backend stub already knows a
 * user whose openid WeChatStub derives from that code. The test waits until the entry activity
 * finishes and the ad config has been requested again with the new token. It then checks the
 * stored login state, and that the Me tab shows the user's nickname, number and repair-card count.
 * Signing out through the confirm popup must reset those labels and clear the stored user info.
 */
package com.example.light_year.wxapi;

import com.example.light_year.MainLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.apps.TestMyApp;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.RXSPTool;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendStub;
import stubserver.WeChatStub;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void signInCodeLogsInAndMeTabShowsUserUntilSignOut() {
        Application app = RuntimeEnvironment.getApplication();
        // The openid is taken from the WeChat stub for this code, so the backend user and the
        // login request use the same id.
        String openid = WeChatStub.openIdFor("code-1");
        BackendStub.User user = TestMyApp.server.backend.addUser(openid);
        // The Me tab's repair-card label should show this quota of 3.
        user.repairNum = 3;

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-1";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                FakeWeChat.answer(app, WXEntryActivity.class, resp)).setup().get();
        // Finishing marks that the entry activity has handled the code.
        MainLooper.idleUntil(entry::isFinishing);
        // The ad config and quotas are asked again, with the new token.
        MainLooper.idleUntil(() -> TestMyApp.server.backend.bodies("/api/v1/advert/advertConfigInfo").stream()
                .anyMatch(body -> user.token.equals(body.get("token").getAsString())));

        assertTrue(PSUserManager.isLogin(app));
        assertEquals(openid, RXSPTool.getString(app, "openid"));
        assertEquals(openid, RXSPTool.getString(app, "WeXinOpenid"));
        // The first login request sent to the backend carries the openid.
        assertEquals(openid, TestMyApp.server.backend.bodies("/api/v1/user/androidLogin").get(0).get("openId").getAsString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FakeWeChat.tap(main.findViewById(R.id.navMe));
        MainLooper.idleUntil(() -> main.findViewById(R.id.tvNickname) != null);
        // The nickname is the fixed prefix plus characters 1 to 6 of the openid. For example,
        // "oABCDEFG" gives the prefix followed by "ABCDEF".
        assertEquals("用户" + openid.substring(1, 7), text(main, R.id.tvNickname));
        assertEquals("ID:" + user.userNum, text(main, R.id.userId));
        assertEquals(String.format(main.getString(R.string.修复卡), 3), text(main, R.id.invitationText));

        FakeWeChat.tap(main.findViewById(R.id.mine_sign_out_layout));
        shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.mine_sign_out_popup_confirm).performClick();
        assertEquals(main.getString(R.string.mine_head_login), text(main, R.id.tvNickname));
        // After sign-out the card count falls back to 0 and the nickname to the login prompt.
        assertEquals(String.format(main.getString(R.string.修复卡), 0), text(main, R.id.invitationText));
        assertEquals("", RXSPTool.getString(app, "userInfo"));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
