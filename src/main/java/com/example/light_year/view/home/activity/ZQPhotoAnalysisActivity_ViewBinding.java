/*
 * Connects ZQPhotoAnalysisActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the close, manual repair and intelligent repair buttons to the activity's
 * OnClick. The constructor must run before those fields are read. unbind undoes every binding and
 * may be called only once.
 */
package com.example.light_year.view.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class ZQPhotoAnalysisActivity_ViewBinding implements Unbinder {
  private ZQPhotoAnalysisActivity target;

  private View closeBtnView;
  private View manualRepairBtnView;
  private View intelligentRepairBtnView;

  /**
   * Uses the window's decor view as the root, so it must be called after the content view is set.
   */
  public ZQPhotoAnalysisActivity_ViewBinding(ZQPhotoAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZQPhotoAnalysisActivity_ViewBinding(final ZQPhotoAnalysisActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view has another type.
    target.rlDialogView = Utils.findRequiredViewAsType(source, R.id.rlDialogView, "field 'rlDialogView'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.analysis_close_btn, "field 'closeBtn' and method 'OnClick'");
    target.closeBtn = Utils.castView(view, R.id.analysis_close_btn, "field 'closeBtn'", TextView.class);
    // Kept so unbind can remove the listener later.
    closeBtnView = view;
    // Debouncing drops a second click that arrives right after the first, so OnClick is not run
    // twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.processImg = Utils.findRequiredViewAsType(source, R.id.process_img, "field 'processImg'", ImageView.class);
    target.sharpnessText = Utils.findRequiredViewAsType(source, R.id.analysis_sharpness_text, "field 'sharpnessText'", TextView.class);
    target.recognitionText = Utils.findRequiredViewAsType(source, R.id.analysis_recognition_text, "field 'recognitionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manual_repair_btn, "field 'manualRepairBtn' and method 'OnClick'");
    target.manualRepairBtn = Utils.castView(view, R.id.manual_repair_btn, "field 'manualRepairBtn'", TextView.class);
    manualRepairBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intelligent_repair_btn, "field 'intelligentRepairBtn' and method 'OnClick'");
    target.intelligentRepairBtn = Utils.castView(view, R.id.intelligent_repair_btn, "field 'intelligentRepairBtn'", TextView.class);
    intelligentRepairBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZQPhotoAnalysisActivity target = this.target;
    // target is cleared before anything else, so a second call throws here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDialogView = null;
    target.closeBtn = null;
    target.processImg = null;
    target.sharpnessText = null;
    target.recognitionText = null;
    target.manualRepairBtn = null;
    target.intelligentRepairBtn = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    manualRepairBtnView.setOnClickListener(null);
    manualRepairBtnView = null;
    intelligentRepairBtnView.setOnClickListener(null);
    intelligentRepairBtnView = null;
  }
}
