/*
 * Connects GuideActivity to its layout by finding the pager and bottom text view by id and
 * assigning them to the activity's fields. It also routes taps on the bottom button layout to the
 * activity's OnClick. unbind reverses this once, clearing the fields and the listener, and a
 * second call throws.
 */
package com.example.light_year.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view7f0a0057;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_guide_viewpager, "field 'viewPager'", ViewPager.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.activity_guide_bottom_text, "field 'bottomText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_guide_bottom_btn_layout, "method 'OnClick'");
    view7f0a0057 = view;
    // The debouncing listener filters rapid repeat taps before forwarding to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.viewPager = null;
    target.bottomText = null;

    view7f0a0057.setOnClickListener(null);
    view7f0a0057 = null;
  }
}
