/*
 * Binds ZQAboutActivity's title and version text fields and routes its return, agreement and
 * privacy clicks to OnClick, keeping the click views so unbind can detach them.
 */
package com.example.light_year.view.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class ZQAboutActivity_ViewBinding implements Unbinder {
  private ZQAboutActivity target;

  /**
   * Sized to the three ids bound in the constructor and filled in the same order.
   */
  private final View[] clickViews = new View[3];

  public ZQAboutActivity_ViewBinding(ZQAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZQAboutActivity_ViewBinding(final ZQAboutActivity target, View source) {
    this.target = target;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleText'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.about_version_tv, "field 'versionText'", TextView.class);
    int[] ids = {R.id.return_img, R.id.about_agreement_tv, R.id.about_privacy_tv};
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
    ZQAboutActivity target = this.target;
    // A second unbind throws. The local copy lets the activity's fields be cleared after
    // this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleText = null;
    target.versionText = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
