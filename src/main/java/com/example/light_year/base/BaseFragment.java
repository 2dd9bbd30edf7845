package com.example.light_year.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.light_year.interfaces.IPresenter;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: the view inflated from getLayout() and bound by ButterKnife, the
 * presenter from createPresenter(), then initView(root) and initData().
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    protected IPresenter mPresenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // Kept bound while the fragment lives (see BaseActivity).
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = createPresenter();
        initView(view);
        initData();
    }

    /** The hosting Activity (androidx Fragment has no method of this name). */
    public Activity getLifecycleActivity() {
        Activity activity = getActivity();
        return activity != null ? activity : mActivity;
    }

    public abstract void showErrMsg(String msg);

    protected abstract int getLayout();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract IPresenter createPresenter();
}
