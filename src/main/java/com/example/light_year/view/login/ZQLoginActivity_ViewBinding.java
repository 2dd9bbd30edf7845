/*
 * Binds ZQLoginActivity's return, WeChat login and agreement views to its OnClick for ButterKnife,
 * and unbind detaches them again; no fields of the activity are set.
 */
package com.example.light_year.view.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class ZQLoginActivity_ViewBinding implements Unbinder {
  private ZQLoginActivity target;

  /**
   * Views with a click routed to OnClick, kept so unbind can detach them.
   */
  private final View[] clickViews = new View[3];

  public ZQLoginActivity_ViewBinding(ZQLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZQLoginActivity_ViewBinding(final ZQLoginActivity target, View source) {
    this.target = target;
    // The ids fill clickViews by index, so the array's length of 3 must match this list.
    int[] ids = {R.id.return_img, R.id.login_wechat_btn, R.id.login_agreement_tv};
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'OnClick'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before the loop would dereference the already cleared entries.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
