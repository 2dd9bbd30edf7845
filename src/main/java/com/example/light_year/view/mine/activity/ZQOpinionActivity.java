/*
 * Reads feedback from a single edit field when submit is pressed and validates it before handing
 * it to HuoShanEvent; the return button just leaves the page.
 */
package com.example.light_year.view.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.UIUtils;

/**
 * Feedback: the text is sent as an analytics event ("feedback"), then the page thanks and closes.
 */
public class ZQOpinionActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleText;
    @BindView(R.id.opinion_edit)
    EditText opinionEdit;

    public static void getIntent(Activity activity) {
        activity.startActivity(new Intent(activity, ZQOpinionActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_zq_opinion;
    }

    @Override
    protected void initView() {
        titleText.setText(R.string.opinion_title);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.return_img, R.id.opinion_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_img:
                finish();
                break;
            case R.id.opinion_submit:
                // Trimmed first, so input made only of spaces or line breaks counts as empty: "  "
                // becomes "" and is refused.
                String text = opinionEdit.getText().toString().trim();
                if (text.isEmpty()) {
                    UIUtils.showToast(getString(R.string.opinion_empty));
                    // Returns without finishing, so the user stays on the page with the text field
                    // left as it was.
                    return;
                }
                // The default parameters are fetched first and the content is added on top of
                // them, so a default stored under the same key would be overwritten.
                Bundle params = HuoShanEvent.getDefaultParams(mContext);
                params.putString("content", text);
                HuoShanEvent.sendEvent("feedback", params);
                UIUtils.showToast(getString(R.string.opinion_thanks));
                finish();
                break;
        }
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }
}
