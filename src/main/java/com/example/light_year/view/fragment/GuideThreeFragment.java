/*
 * Loops a guide video in a box sized from the screen width. The URI is kept in a field for the
 * restart on completion. Unlike the other guide pages, it sets no volume and no render-start
 * listener, so sound uses the player's default.
 */
package com.example.light_year.view.fragment;

import android.net.Uri;
import android.view.View;

import butterknife.BindView;

import com.example.light_year.R;
import com.example.light_year.base.BaseFragment;
import com.example.light_year.constans.Constant;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.UIUtils;

public class GuideThreeFragment extends BaseFragment {

    @BindView(R.id.fragment_guide_three_videoView)
    IVideoView videoView;

    private Uri videoUri;

    @Override
    public void showErrMsg(String msg) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // The height is 4/3 of Constant.SCREEN_WIDTH, a 3:4 portrait box. The multiplication
        // happens first, so a width of 1080 gives 4320 / 3 = 1440 with no early rounding.
        videoView.getLayoutParams().height = Constant.SCREEN_WIDTH * 4 / 3;
        //播放视频
        videoUri = Uri.parse("android.resource://" + UIUtils.getPackageName() + "/2131820554");
        videoView.setVideoURI(videoUri);
        videoView.start();
        // On completion the same URI is set and started again; any exception is caught and
        // ignored.
        videoView.setOnCompletionListener(mp -> {
            try {
                videoView.setVideoURI(videoUri);
                videoView.start();
            } catch (Exception e) {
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
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_guide_three;
    }
}
