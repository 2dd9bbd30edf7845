/*
 * Shows the login page, starts a WeChat login request through PSUserManager and opens the user
 * agreement in the in-app web page. The page never receives the login result itself; it only
 * checks the stored login state each time it resumes.
 */
package com.example.light_year.view.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.view.activity.ZQWebViewActivity;

/**
 * WeChat login. The answer goes to WXEntryActivity; once it has logged in, this page closes the
 * next time it is shown.
 */
public class ZQLoginActivity extends BaseActivity {

    public static void getClassIntent(Context context) {
        context.startActivity(new Intent(context, ZQLoginActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_zq_login;
    }

    @Override
    protected void initView() {
        // The WeChat API object is shared through PSUserManager. It is created with the
        // application context only when not yet set, so an existing one is reused.
        if (PSUserManager.wxApi == null) {
            PSUserManager.initWxApi(getApplicationContext());
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a login completed in another activity closes this page when
        // the user comes back to it.
        if (PSUserManager.isLogin(this)) {
            finish();
        }
    }

    @OnClick({R.id.return_img, R.id.login_wechat_btn, R.id.login_agreement_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_img:
                finish();
                break;
            case R.id.login_wechat_btn:
                PSUserManager.requestWxLogin(this);
                break;
            case R.id.login_agreement_tv:
                ZQWebViewActivity.getClassIntent(this, "http://agreement.example/niwota/policy/userPolicy.html", getString(R.string.about_agreement));
                break;
        }
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }
}
