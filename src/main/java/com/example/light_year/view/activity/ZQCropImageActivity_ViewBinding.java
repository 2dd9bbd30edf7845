/*
 * Binds the crop page's title layout and crop view into the activity and sends taps on the cancel
 * and confirm buttons to its OnClick. unbind clears both fields and detaches both listeners. Each
 * lookup throws if its id is missing from the layout or the view has another type. The decor-view
 * constructor therefore needs the content view to be set first.
 */
package com.example.light_year.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;
import com.example.light_year.view.widget.crop.CropImageView;

public class ZQCropImageActivity_ViewBinding implements Unbinder {
  private ZQCropImageActivity target;

  /**
   * Both button views are kept only so that unbind can remove their listeners.
   */
  private View cancelView;

  private View confirmView;

  public ZQCropImageActivity_ViewBinding(ZQCropImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZQCropImageActivity_ViewBinding(final ZQCropImageActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.crop_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'cropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.crop_cancel, "method 'OnClick'");
    cancelView = view;
    // The debouncing listener turns a rapid double tap on confirm into one call, so the crop is
    // saved once per gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_confirm, "method 'OnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ZQCropImageActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.cropImageView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
