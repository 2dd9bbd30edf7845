/*
 * Shows a web page in a WebView under a title bar. Callers start it through getClassIntent, which
 * puts the URL and title into Intent extras that initView reads back. For two exact page URLs it
 * turns on JavaScript and, half a second after scheduling, calls setAppFn in the page with the
 * device bundleId. The custom WebViewClient keeps followed links inside this WebView, and the
 * return button closes the screen.
 */
package com.example.light_year.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.GsonUtils;

import java.util.HashMap;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 功能描述：加载网页
 */
public class ZQWebViewActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.title_tv)
    TextView textView;

    /**
     * The extra keys "title" and "webUrl" must match the ones initView reads, or the screen gets
     * null values.
     */
    public static void getClassIntent(Context context, String webUrl, String title) {
        Intent intent = new Intent(context, ZQWebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("webUrl", webUrl);
        context.startActivity(intent);
    }

    /**
     * Only return_img is wired to this handler, so the switch has a single case.
     */
    @OnClick(R.id.return_img)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_img:
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // webUrl is used with equals below, so the caller must always supply this extra.
        String webUrl = intent.getStringExtra("webUrl");
        String title = intent.getStringExtra("title");
        textView.setText(title);
        webView.getSettings().setSupportZoom(true);// 设置WebView 可缩放
        webView.getSettings().setBuiltInZoomControls(true);// 设支持缩放
        webView.getSettings().setDisplayZoomControls(false);// 隐藏缩放控件

        // This is an exact string match, so any difference in scheme, host or fragment skips the
        // JavaScript bridge and the page is just loaded.
        if (webUrl.equals("http://web1.vendor-a.example/#/dama") ||webUrl.equals("http://web2.vendor-b.example/#/dama")) {

            webView.getSettings().setJavaScriptEnabled(true); //启用JavaScript
            // The fixed 500 ms wait is not tied to the page finishing loading; it only delays the
            // script relative to this call.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    HashMap<String, String> deviceInformation = DeviceIdUtil.getDeviceInfo();
                    // TreeMap keeps the keys sorted, so the JSON key order is stable; with only
                    // bundleId the script becomes setAppFn({"bundleId":...}).
                    SortedMap<String, Object> params = new TreeMap<String, Object>();
                    params.put("bundleId", deviceInformation.get("bundleId"));

                    String jsStr = "javascript:setAppFn(" + GsonUtils.toJson(params) + ")";
                    // evaluateJavascript exists from API 19; older versions run the script by
                    // loading the javascript: URL instead.
                    if (Build.VERSION.SDK_INT >= 19) {
                        webView.evaluateJavascript(jsStr, null);
                    } else {
                        Tracker.loadUrl(webView, jsStr);
                    }
                }
            },500);

        }

        // The first page goes through Tracker.loadUrl, and the client below is attached after that
        // call.
        Tracker.loadUrl(webView, webUrl);
        webView.setWebViewClient(new WebViewClient() {
            //重写此函数，并返回 true，可使页面中的链接在本WebView中打开而不用打开手机默认浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in the same view by the same Tracker path as the first page, then
                // returns true so the system does not open it elsewhere.
                Tracker.loadUrl(view, url);
                return true;
            }
        });

    }

    @Override
    protected IPresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }

}
