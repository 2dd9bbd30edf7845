/*
 * Shows the user's invite code and repair card count from PSUserManager. It then fetches user
 * info, stores the returned invite code, master invite code and repair count, and redraws. The
 * copy button puts share text built from the stored code on the clipboard. Both the display and
 * the copy read what is stored, so they change only after a successful refresh.
 */
package com.example.light_year.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.PSEquipmentInfoManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.model.bean.LoginBean;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.GetEquipmentInfoBean;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.UIUtils;

/**
 * Invite friends: the user's invite code and repair cards (refreshed from the backend), and a
 * button that copies the invite text with the code; a friend's app reads it from the clipboard
 * at start and sends it as the invite code at login.
 */
public class InvitationActivity extends BaseActivity {
    private static final String TAG = "InvitationActivity";
    @BindView(R.id.title_tv)
    TextView titleText;
    @BindView(R.id.invitation_code_tv)
    TextView codeText;
    @BindView(R.id.invitation_repair_tv)
    TextView repairText;

    public static void getIntentClass(Context context) {
        context.startActivity(new Intent(context, InvitationActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initView() {
        titleText.setText(R.string.invitation_title);
        // The cached values appear at once, before the refresh reply, so the screen is never blank
        // while the request runs.
        showUser();
    }

    /** Refreshes the invite code and repair cards with the user-info request. */
    @Override
    protected void initData() {
        // If the bundle or its map is missing, no request is made and the cached values stay on
        // screen.
        GetEquipmentInfoBean info = PSEquipmentInfoManager.getEquipmentInfo(this, "InvitationActivity");
        if (info == null || info.getHashMap() == null) {
            return;
        }
        // The base map is sent as it is, with no extra fields added.
        String json = GsonUtils.toJson(info.getHashMap());
        NetUtil.getHomeApi().getUserInfo(NetUtil.getJsonRequestBody(json)).compose(RxUtils.rxScheduler()).subscribe(bean -> {
            // A reply needs both code 200 and a result to be stored. Anything else, including
            // errors, leaves the cached values and shows no message.
            if (bean.code == 200 && bean.result != null) {
                LoginBean.ResultBean result = bean.result;
                PSUserManager.setInviteCode(this, result.inviteCode);
                // This also overwrites the master invite code that the fill-in screen uses to
                // prefill its field.
                PSUserManager.setMasterInviteCode(this, result.masterInviteCode);
                PSUserManager.setRepairNum(this, result.repairNum);
                showUser();
            }
        }, throwable -> Loger.e(TAG, throwable.getMessage()));
    }

    private void showUser() {
        codeText.setText(PSUserManager.getInviteCode(this));
        // The repair count fills the resource's format placeholder; that placeholder must accept
        // the type getRepairNum returns, or String.format throws.
        repairText.setText(String.format(getString(R.string.修复卡), PSUserManager.getRepairNum(this)));
    }

    @OnClick({R.id.return_img, R.id.invitation_copy_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_img:
                finish();
                break;
            case R.id.invitation_copy_btn:
                String code = PSUserManager.getInviteCode(this);
                // A null or empty code copies nothing and shows no toast, so the tap appears to do
                // nothing.
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The code is inserted into the share-text resource; "invite" is only the clip's
                // label.
                clipboard.setPrimaryClip(ClipData.newPlainText("invite", getString(R.string.invitation_share_text, code)));
                UIUtils.showToast(getString(R.string.invitation_copied));
                break;
        }
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }
}
