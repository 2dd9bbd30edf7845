/*
 * Guide page that loops a muted video and has two text links that open the user agreement and the
 * privacy policy in ZQWebViewActivity. The video setup, the restart on completion and the start in
 * onResume follow the same pattern as the first guide page. Each link passes a fixed URL and a
 * title to ZQWebViewActivity.getClassIntent.
 */
package com.example.light_year.view.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.light_year.R;
import com.example.light_year.base.BaseFragment;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.activity.ZQWebViewActivity;

public class GuideTwoFragment extends BaseFragment {
    @BindView(R.id.fragment_guide_two_videoView)
    IVideoView videoView;
    @Override
    public void showErrMsg(String msg) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        //播放视频
        Uri videoUri = Uri.parse("android.resource://" + UIUtils.getPackageName() + "/2131820555");
        videoView.setVideoURI(videoUri);
        videoView.start();
        videoView.setOnCompletionListener(mp -> {
            try {
                videoView.setVideoURI(videoUri);
                videoView.start();
            } catch (Exception e) {
            }
        });
        // Muting in onPrepared applies the zero volume each time the player reports it is
        // prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVolume(0, 0);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts playback again on each resume.
        videoView.start();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_guide_two;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Both texts share this handler, and the view id decides which page opens.
     */
    @OnClick({R.id.fragment_guide_two_bottom_text1, R.id.fragment_guide_two_bottom_text2})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_guide_two_bottom_text1:// 用户协议
                // getLifecycleActivity supplies the Context. Neither URL matches the two that
                // ZQWebViewActivity checks, so these pages load with JavaScript left off.
                ZQWebViewActivity.getClassIntent(getLifecycleActivity(),
                        "http://web3.vendor-a.example/policy/userPolicy.html",
                        "用户协议");
                break;
            case R.id.fragment_guide_two_bottom_text2:// 隐私政策
                ZQWebViewActivity.getClassIntent(getLifecycleActivity(),
                        "https://web4.vendor-c.example/privacy/privacy.html",
                        "隐私政策");
                break;
        }
    }
}
