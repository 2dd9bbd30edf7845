/*
 * Binds GuideOneFragment's videoView to fragment_guide_one_video in the given view and clears it
 * in unbind. The lookup throws if the id is missing or is not an IVideoView.
 */
package com.example.light_year.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class GuideOneFragment_ViewBinding implements Unbinder {
  private GuideOneFragment target;

  public GuideOneFragment_ViewBinding(GuideOneFragment target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.fragment_guide_one_video, "field 'videoView'", IVideoView.class);
  }

  @Override
  public void unbind() {
    GuideOneFragment target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
