/*
 * Wires ZQPictureProcessActivity's view fields by id and routes clicks on the process button and
 * the continue text to its OnClick through debouncing listeners. Each required lookup throws if
 * its id is missing from the given root view. unbind clears the fields and listeners and may run
 * only once; a second call throws IllegalStateException.
 */
package com.example.light_year.view.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;
import com.example.light_year.view.home.view.RadiusImageView;

public class ZQPictureProcessActivity_ViewBinding implements Unbinder {
  private ZQPictureProcessActivity target;

  /**
   * Kept so unbind can detach their click listeners.
   */
  private View processBtnView;
  private View continueTextView;

  public ZQPictureProcessActivity_ViewBinding(ZQPictureProcessActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZQPictureProcessActivity_ViewBinding(final ZQPictureProcessActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.activity_picture_process_img, "field 'imageView'", RadiusImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_picture_process_reLayout, "field 'relativeLayout'", RelativeLayout.class);
    // The process button is both a bound field and a click source, so it is looked up once and
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.activity_picture_process_btn, "field 'processBtn' and method 'OnClick'");
    target.processBtn = Utils.castView(view, R.id.activity_picture_process_btn, "field 'processBtn'", Button.class);
    processBtnView = view;
    // Debouncing listeners drop rapid repeat clicks before forwarding to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.process_progressBar, "field 'progressBar'", ProgressBar.class);
    target.processText = Utils.findRequiredViewAsType(source, R.id.picture_process_text, "field 'processText'", TextView.class);
    target.processImgBg = Utils.findRequiredViewAsType(source, R.id.process_image_bg, "field 'processImgBg'", ImageView.class);
    target.pictureProcessImgBg = Utils.findRequiredViewAsType(source, R.id.picture_process_bg_icon, "field 'pictureProcessImgBg'", ImageView.class);
    target.processView = Utils.findRequiredView(source, R.id.picture_process_view, "field 'processView'");
    target.imgBgLayout = Utils.findRequiredViewAsType(source, R.id.picture_process_img_bg_layout, "field 'imgBgLayout'", RelativeLayout.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.process_history_layout, "field 'historyLayout'", RelativeLayout.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.process_fail_layout, "field 'failLayout'", RelativeLayout.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.picture_process_text_layout, "field 'textLayout'", LinearLayout.class);
    // The continue text has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.picture_process_continue_text, "method 'OnClick'");
    continueTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZQPictureProcessActivity target = this.target;
    // The null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.relativeLayout = null;
    target.processBtn = null;
    target.progressBar = null;
    target.processText = null;
    target.processImgBg = null;
    target.pictureProcessImgBg = null;
    target.processView = null;
    target.imgBgLayout = null;
    target.historyLayout = null;
    target.failLayout = null;
    target.textLayout = null;

    // Listeners are removed so the views no longer reference the activity.
    processBtnView.setOnClickListener(null);
    processBtnView = null;
    continueTextView.setOnClickListener(null);
    continueTextView = null;
  }
}
