package com.example.light_year.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.light_year.interfaces.IPresenter;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: content from getLayout(), ButterKnife views bound, the presenter from
 * initPresenter(), then initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Activity mActivity;
    protected IPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(getLayout());
        // The bindings are kept for the screen's whole life: late network callbacks may still
        // touch the views after onDestroy, so they are not unbound.
        ButterKnife.bind(this);
        mPresenter = initPresenter();
        initView();
        initData();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract IPresenter initPresenter();
}
