/*
 * Binds InvitationActivity's three text views and sends taps on the return image and the copy
 * button to its OnClick; unbind undoes all of it. The one-argument constructor looks views up in
 * the window's decor view, so it must run after the activity has set its content view. The
 * clickViews array keeps the two tapped views so that unbind can detach their listeners.
 */
package com.example.light_year.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  /**
   * The array is sized to match the two ids in the loop below. Adding an id without growing the
   * array throws ArrayIndexOutOfBoundsException.
   */
  private final View[] clickViews = new View[2];

  public InvitationActivity_ViewBinding(InvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleText'", TextView.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.invitation_code_tv, "field 'codeText'", TextView.class);
    target.repairText = Utils.findRequiredViewAsType(source, R.id.invitation_repair_tv, "field 'repairText'", TextView.class);
    int[] ids = {R.id.return_img, R.id.invitation_copy_btn};
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'OnClick'");
      clickViews[i] = view;
      // The debouncing listener collapses a rapid double tap into one OnClick call.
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
    InvitationActivity target = this.target;
    // After the first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleText = null;
    target.codeText = null;
    target.repairText = null;
    // Both stored views lose their listener, and the slots are emptied.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
