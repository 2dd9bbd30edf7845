/*
 * Plays a muted guide video in a loop. The video is an app resource addressed by a numeric id in
 * an android.resource URI. Once the first frame renders, the view's background turns transparent,
 * which keeps the background visible until video is on screen. When playback ends, the same URI is
 * set again and restarted, and onResume calls start so playback continues after the fragment comes
 * back.
 */
package com.example.light_year.view.fragment;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;

import com.example.light_year.R;
import com.example.light_year.base.BaseFragment;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.UIUtils;

public class GuideOneFragment extends BaseFragment {

    @BindView(R.id.fragment_guide_one_video)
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
        Uri videoUri = Uri.parse("android.resource://" + UIUtils.getPackageName() + "/2131820553");
        videoView.setVideoURI(videoUri);
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {// 首帧开始渲染
                    videoView.setBackgroundColor(Color.TRANSPARENT);
                }
                // Returning true marks every info event as handled.
                return true;
            }
        });
        //开始播放
        videoView.start();
        // Setting the URI again restarts from the beginning; any exception from the restart is
        // caught and ignored, which ends the loop.
        videoView.setOnCompletionListener(mp -> {
            try {
                videoView.setVideoURI(videoUri);
                videoView.start();
            } catch (Exception e) {
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //设置回调让其静音可以关闭声音
                mp.setVolume(0, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts playback again each time the fragment resumes.
        videoView.start();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_guide_one;
    }

}
