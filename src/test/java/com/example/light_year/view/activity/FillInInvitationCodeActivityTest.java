/*
 * Checks the invitation code page. An empty submit is refused with a toast before any backend call
 * is made. A filled code links the current user to the code's owner, whether it is padded with
 * spaces or embedded in the pasted share text. The backend records the link on both users and
 * gives the owner one repair card. The page stores the master code locally and finishes.
 */
package com.example.light_year.view.activity;

import com.example.light_year.MainLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.light_year.R;
import com.example.light_year.apps.TestMyApp;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.wxapi.FakeWeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class FillInInvitationCodeActivityTest {

    @Test
    public void emptyCodeIsRefusedAndFilledCodeLinksUsers() {
        BackendStub backend = TestMyApp.server.backend;
        BackendStub.User master = backend.addUser("oMaster");
        BackendStub.User me = backend.addUser("oMe");
        FillInInvitationCodeActivity page = Robolectric.buildActivity(FillInInvitationCodeActivity.class).setup().get();
        // The token is stored after set-up, and the submit below still uses it for the request.
        PSUserManager.setToken(page, me.token);

        FakeWeChat.tap(page.findViewById(R.id.fill_code_submit));
        assertEquals(page.getString(R.string.fill_code_empty), ShadowToast.getTextOfLatestToast());
        // With no hits on the invite endpoint, the empty input is shown to be stopped inside the
        // page.
        assertEquals(0, backend.count("/api/v1/invite/createInviteRela"));

        ((EditText) page.findViewById(R.id.fill_code_edit)).setText(" " + master.inviteCode + " ");
        // The code was padded with spaces, so it only matches on the backend if the page trims it.
        FakeWeChat.tap(page.findViewById(R.id.fill_code_submit));
        // The page finishes at the end of the success path, so waiting for that ensures the toast
        // and backend state are final.
        MainLooper.idleUntil(page::isFinishing);
        assertEquals(page.getString(R.string.fill_code_success), ShadowToast.getTextOfLatestToast());
        assertEquals(master.inviteCode, me.masterInviteCode);
        assertTrue(master.invitees.contains("oMe"));
        // The owner receives one repair card for this invite.
        assertEquals(1, master.repairNum);
        // The master code is also kept locally for the invitee.
        assertEquals(master.inviteCode, PSUserManager.getMasterInviteCode(page));
    }

    @Test
    public void pastedShareTextIsAccepted() {
        BackendStub.User master = TestMyApp.server.backend.addUser("oMaster");
        FillInInvitationCodeActivity page = Robolectric.buildActivity(FillInInvitationCodeActivity.class).setup().get();
        PSUserManager.setToken(page, TestMyApp.server.backend.addUser("oMe").token);

        ((EditText) page.findViewById(R.id.fill_code_edit)).setText(page.getString(R.string.invitation_share_text, master.inviteCode));
        // The field holds the whole formatted share text, so the page has to pick the code out of
        // it.
        FakeWeChat.tap(page.findViewById(R.id.fill_code_submit));
        MainLooper.idleUntil(page::isFinishing);
        assertEquals(page.getString(R.string.fill_code_success), ShadowToast.getTextOfLatestToast());
        assertTrue(master.invitees.contains("oMe"));
    }
}
