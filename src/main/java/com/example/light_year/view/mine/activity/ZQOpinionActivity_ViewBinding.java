/*
 * Binds ZQOpinionActivity's title and edit fields and sends its return and submit clicks to
 * OnClick, keeping the two click views for unbind.
 */
package com.example.light_year.view.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class ZQOpinionActivity_ViewBinding implements Unbinder {
  private ZQOpinionActivity target;

  /**
   * Two slots, one per id in the constructor's list and in the same order; unbind walks all of
   * them.
   */
  private final View[] clickViews = new View[2];

  public ZQOpinionActivity_ViewBinding(ZQOpinionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZQOpinionActivity_ViewBinding(final ZQOpinionActivity target, View source) {
    this.target = target;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleText'", TextView.class);
    target.opinionEdit = Utils.findRequiredViewAsType(source, R.id.opinion_edit, "field 'opinionEdit'", EditText.class);
    int[] ids = {R.id.return_img, R.id.opinion_submit};
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'OnClick'");
      clickViews[i] = view;
      // The debouncing listener keeps a quick double tap on submit from running OnClick twice
      // before the first tap has been handled.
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
    ZQOpinionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleText = null;
    target.opinionEdit = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
