package com.example.light_year.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.light_year.R;

/**
 * Binds the video of the third guide page.
 */
public class GuideThreeFragment_ViewBinding implements Unbinder {
  private GuideThreeFragment target;

  public GuideThreeFragment_ViewBinding(final GuideThreeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.fragment_guide_three_videoView, "field 'videoView'", IVideoView.class);
  }

  @Override
  public void unbind() {
    GuideThreeFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
