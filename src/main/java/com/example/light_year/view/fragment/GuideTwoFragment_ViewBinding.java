/*
 * Binds GuideTwoFragment's videoView and sends clicks on the two bottom texts to its OnClick, then
 * detaches them in unbind. Each required lookup throws if the layout lacks the id, or if the video
 * view is not an IVideoView.
 */
package com.example.light_year.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class GuideTwoFragment_ViewBinding implements Unbinder {
  private GuideTwoFragment target;

  /**
   * Both text views are kept so unbind can remove their listeners.
   */
  private View bottomText2View;

  private View bottomText1View;

  public GuideTwoFragment_ViewBinding(final GuideTwoFragment target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.fragment_guide_two_videoView, "field 'videoView'", IVideoView.class);
    view = Utils.findRequiredView(source, R.id.fragment_guide_two_bottom_text2, "method 'OnClick'");
    bottomText2View = view;
    // Debouncing drops rapid repeat taps, so a quick double tap opens the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_guide_two_bottom_text1, "method 'OnClick'");
    bottomText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GuideTwoFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;

    // The listeners are removed before the references are dropped, so the texts stop calling into
    // the fragment.
    bottomText2View.setOnClickListener(null);
    bottomText2View = null;
    bottomText1View.setOnClickListener(null);
    bottomText1View = null;
  }
}
