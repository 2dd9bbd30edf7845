/*
 * Binds the HD screen's title bar, title text and result list, and routes taps on its back button
 * to the activity's OnClick. unbind clears them all and may be called only once.
 */
package com.example.light_year.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class HdAmplificationActivity_ViewBinding implements Unbinder {
  private HdAmplificationActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View returnImgView;

  public HdAmplificationActivity_ViewBinding(HdAmplificationActivity target) {
    // Searches from the window's decor view, so the whole layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  public HdAmplificationActivity_ViewBinding(final HdAmplificationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: binding fails immediately if the id is absent or the view has another
    // type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hd_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.return_img, "method 'OnClick'");
    returnImgView = view;
    // The debouncing listener ignores repeated fast taps on the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HdAmplificationActivity target = this.target;
    // A second unbind throws here, because the target was already nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.titleText = null;
    target.recyclerView = null;

    // The listener is cleared before the reference is dropped, so the view no longer calls back
    // into the finished activity.
    returnImgView.setOnClickListener(null);
    returnImgView = null;
  }
}
