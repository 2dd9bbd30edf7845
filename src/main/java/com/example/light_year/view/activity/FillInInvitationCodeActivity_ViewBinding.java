/*
 * Binds the invite-code screen's title and code field, and routes taps on its back and submit
 * buttons to the activity's OnClick. unbind clears the fields and listeners, and it may be called
 * only once.
 */
package com.example.light_year.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class FillInInvitationCodeActivity_ViewBinding implements Unbinder {
  private FillInInvitationCodeActivity target;

  /**
   * There is one slot per id in the ids array, in the same order; unbind walks every slot, so its
   * size must match that array.
   */
  private final View[] clickViews = new View[2];

  public FillInInvitationCodeActivity_ViewBinding(FillInInvitationCodeActivity target) {
    // Searches the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public FillInInvitationCodeActivity_ViewBinding(final FillInInvitationCodeActivity target, View source) {
    this.target = target;
    // A required lookup: binding fails at this point if the layout lacks the id or the view has
    // another type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleText'", TextView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.fill_code_edit, "field 'codeEdit'", EditText.class);
    int[] ids = {R.id.return_img, R.id.fill_code_submit};
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'OnClick'");
      clickViews[i] = view;
      // ButterKnife's debouncing listener drops rapid repeat taps, so a quick double tap on submit
      // does not fire twice.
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
    FillInInvitationCodeActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind is caught by this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleText = null;
    target.codeEdit = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
