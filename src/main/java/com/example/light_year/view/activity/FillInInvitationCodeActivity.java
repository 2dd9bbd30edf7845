/*
 * Lets the user enter a friend's invite code and send it to the backend's create-invite-relation
 * endpoint. The field starts with the stored master invite code. On submit, the trimmed text is
 * rejected if it is empty. Otherwise the base request bundle is fetched, the code is added to it,
 * the bundle is re-signed and posted as JSON. A 200 reply stores the code and any returned repair
 * count, then closes the screen; any other reply or a network error only shows a toast.
 */
package com.example.light_year.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.PSEquipmentInfoManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.GetEquipmentInfoBean;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.SignUtils;
import com.example.light_year.utils.UIUtils;

/**
 * Fill in a friend's invite code: sent with createInviteRela, which links the two users.
 */
public class FillInInvitationCodeActivity extends BaseActivity {
    private static final String TAG = "FillInInvitationCode";
    @BindView(R.id.title_tv)
    TextView titleText;
    @BindView(R.id.fill_code_edit)
    EditText codeEdit;

    /**
     * Starts this screen with no extras; it needs nothing beyond what PSUserManager already
     * stores.
     */
    public static void getIntentClass(Context context) {
        context.startActivity(new Intent(context, FillInInvitationCodeActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fill_in_invitation_code;
    }

    @Override
    protected void initView() {
        titleText.setText(R.string.fill_code_title);
        // Shows the code saved by an earlier successful submit here, or by the invitation screen's
        // user-info refresh.
        codeEdit.setText(PSUserManager.getMasterInviteCode(this));
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.return_img, R.id.fill_code_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_img:
                finish();
                break;
            case R.id.fill_code_submit:
                // Trimming makes a code of only spaces count as empty in submit, so it is never
                // sent.
                submit(codeEdit.getText().toString().trim());
                break;
        }
    }

    private void submit(String code) {
        if (code.isEmpty()) {
            UIUtils.showToast(getString(R.string.fill_code_empty));
            return;
        }
        // If the bundle or either of its maps is missing, submit returns without a toast, so the
        // tap appears to do nothing.
        GetEquipmentInfoBean info = PSEquipmentInfoManager.getEquipmentInfo(this, "getCreateInviteRela");
        if (info == null || info.getParams() == null || info.getHashMap() == null) {
            return;
        }
        // The code is added after the base fields, so the request is signed again.
        info.getParams().put("inviteCode", code);
        // The params map is the input to the signature, and the hash map is the body that gets
        // sent, so the code must go into both.
        info.getHashMap().put("inviteCode", code);
        // This overwrites the body's sign with one computed over params that now hold inviteCode;
        // it must stay after both puts to cover the code.
        info.getHashMap().put("sign", SignUtils.getRequestSign(info.getParams()));
        String json = GsonUtils.toJson(info.getHashMap());
        NetUtil.getHomeApi().getCreateInviteRela(NetUtil.getJsonRequestBody(json)).compose(RxUtils.rxScheduler()).subscribe(bean -> {
            // Only 200 counts as success. A null result still succeeds, but the stored repair
            // count is then left unchanged.
            if (bean.code == 200) {
                PSUserManager.setMasterInviteCode(this, code);
                if (bean.result != null) {
                    PSUserManager.setRepairNum(this, bean.result.repairNum);
                }
                UIUtils.showToast(getString(R.string.fill_code_success));
                finish();
            } else {
                UIUtils.showToast(getString(R.string.fill_code_fail));
            }
        }, throwable -> {
            // The screen stays open after a failure, so the user can tap submit again.
            Loger.e(TAG, throwable.getMessage());
            UIUtils.showToast(getString(R.string.Network_connection_failed));
        });
    }

    @Override
    protected IPresenter initPresenter() {
        // There is no presenter; this screen makes its request directly.
        return null;
    }
}
