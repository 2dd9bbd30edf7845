/*
 * Wraps the start_page_popupwindow layout, a RelativeLayout root whose required children are all
 * text views: a title, three content views and two bottom views. Callers inflate it through an
 * inflate overload or call bind on an existing root. bind finds each child by id in a fixed order,
 * building the binding only if all are present and otherwise throwing with the name of the first
 * missing id. No field can be null on a constructed instance.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.light_year.R;

/**
 * Holds only view references, so an instance stays tied to the root it was bound to.
 */
public final class StartPagePopupwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView startPagePopupwindowBottom1;

  @NonNull
  public final TextView startPagePopupwindowBottom2;

  @NonNull
  public final TextView startPagePopupwindowContent1;

  @NonNull
  public final TextView startPagePopupwindowContent2;

  @NonNull
  public final TextView startPagePopupwindowContent3;

  @NonNull
  public final TextView startPagePopupwindowTitle;

  /**
   * Private and called only from bind after every child was found, which is what makes the NonNull
   * field annotations hold.
   */
  private StartPagePopupwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView startPagePopupwindowBottom1, @NonNull TextView startPagePopupwindowBottom2,
      @NonNull TextView startPagePopupwindowContent1,
      @NonNull TextView startPagePopupwindowContent2,
      @NonNull TextView startPagePopupwindowContent3, @NonNull TextView startPagePopupwindowTitle) {
    this.rootView = rootView;
    this.startPagePopupwindowBottom1 = startPagePopupwindowBottom1;
    this.startPagePopupwindowBottom2 = startPagePopupwindowBottom2;
    this.startPagePopupwindowContent1 = startPagePopupwindowContent1;
    this.startPagePopupwindowContent2 = startPagePopupwindowContent2;
    this.startPagePopupwindowContent3 = startPagePopupwindowContent3;
    this.startPagePopupwindowTitle = startPagePopupwindowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartPagePopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartPagePopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.start_page_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartPagePopupwindowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a failed check reports exactly that view; for instance, a
    // missing content2 leaves id at R.id.start_page_popupwindow_content2.
    int id;
    missingId: {
      id = R.id.start_page_popupwindow_bottom1;
      // findChildViewById searches only below the root, and its generic result is assigned
      // straight to TextView, so a non-TextView under this id fails with ClassCastException rather
      // than null.
      TextView startPagePopupwindowBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (startPagePopupwindowBottom1 == null) {
        break missingId;
      }

      id = R.id.start_page_popupwindow_bottom2;
      TextView startPagePopupwindowBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (startPagePopupwindowBottom2 == null) {
        break missingId;
      }

      id = R.id.start_page_popupwindow_content1;
      TextView startPagePopupwindowContent1 = ViewBindings.findChildViewById(rootView, id);
      if (startPagePopupwindowContent1 == null) {
        break missingId;
      }

      id = R.id.start_page_popupwindow_content2;
      TextView startPagePopupwindowContent2 = ViewBindings.findChildViewById(rootView, id);
      if (startPagePopupwindowContent2 == null) {
        break missingId;
      }

      id = R.id.start_page_popupwindow_content3;
      TextView startPagePopupwindowContent3 = ViewBindings.findChildViewById(rootView, id);
      if (startPagePopupwindowContent3 == null) {
        break missingId;
      }

      id = R.id.start_page_popupwindow_title;
      TextView startPagePopupwindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (startPagePopupwindowTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups pass; another root type
      // fails here with ClassCastException.
      return new StartPagePopupwindowBinding((RelativeLayout) rootView, startPagePopupwindowBottom1,
          startPagePopupwindowBottom2, startPagePopupwindowContent1, startPagePopupwindowContent2,
          startPagePopupwindowContent3, startPagePopupwindowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form of the failed id, and throwing keeps
    // partial bindings from existing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
