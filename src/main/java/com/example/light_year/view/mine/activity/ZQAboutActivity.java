/*
 * Shows the about page: a title, the app's version name read from the package manager, and links
 * that open the user agreement and privacy policy in the in-app web page, each with a localized
 * title.
 */
package com.example.light_year.view.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.view.activity.ZQWebViewActivity;

/**
 * About: app name and version, with the user agreement and privacy policy.
 */
public class ZQAboutActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleText;
    @BindView(R.id.about_version_tv)
    TextView versionText;

    public static void getIntent(Activity activity) {
        activity.startActivity(new Intent(activity, ZQAboutActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_zq_about;
    }

    @Override
    protected void initView() {
        titleText.setText(R.string.about_title);
        // Starts empty so the text still formats when the lookup fails; the exception is only
        // printed and the empty string is used.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName can be null, so null is mapped to the empty string before it is placed into
        // the about_version format.
        versionText.setText(getString(R.string.about_version, version == null ? "" : version));
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.return_img, R.id.about_agreement_tv, R.id.about_privacy_tv})
    public void OnClick(View view) {
        // Each case matches an id bound by @OnClick above; any other id does nothing.
        switch (view.getId()) {
            case R.id.return_img:
                finish();
                break;
            case R.id.about_agreement_tv:
                ZQWebViewActivity.getClassIntent(this, "http://agreement.example/niwota/policy/userPolicy.html", getString(R.string.about_agreement));
                break;
            case R.id.about_privacy_tv:
                ZQWebViewActivity.getClassIntent(this, "https://privacy.example/privacy/privacy.html", getString(R.string.about_privacy));
                break;
        }
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }
}
