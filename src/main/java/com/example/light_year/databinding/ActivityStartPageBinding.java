/*
 * Binds the activity_start_page layout. inflate builds the tree, and bind casts the root, then
 * resolves five required children by id before wrapping them. Because the root is cast first, a
 * root of the wrong type fails with ClassCastException before any lookup. A missing child ends the
 * chain with a NullPointerException naming its id.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.light_year.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityStartPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout activityStartPageRelativelayout;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final TextView startPageEditionText;

  /**
   * Typed as the android-gif-drawable GifImageView, so bind requires that class or a subclass
   * under start_page_gif.
   */
  @NonNull
  public final GifImageView startPageGif;

  @NonNull
  public final ImageView startPageIcon;

  /**
   * Declared as ImageView, so the view under start_page_text must be an ImageView or a subclass of
   * it.
   */
  @NonNull
  public final ImageView startPageText;

  private ActivityStartPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityStartPageRelativelayout,
      @NonNull FrameLayout flAdContainer, @NonNull TextView startPageEditionText,
      @NonNull GifImageView startPageGif, @NonNull ImageView startPageIcon,
      @NonNull ImageView startPageText) {
    this.rootView = rootView;
    this.activityStartPageRelativelayout = activityStartPageRelativelayout;
    this.flAdContainer = flAdContainer;
    this.startPageEditionText = startPageEditionText;
    this.startPageGif = startPageGif;
    this.startPageIcon = startPageIcon;
    this.startPageText = startPageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is left to addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_start_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartPageBinding bind(@NonNull View rootView) {
    // The root layout doubles as activityStartPageRelativelayout
    RelativeLayout activityStartPageRelativelayout = (RelativeLayout) rootView;

    // id tracks the lookup in progress. If start_page_gif is missing, flAdContainer and
    // start_page_edition_text have matched, and id is R.id.start_page_gif when the chain falls
    // through.
    int id = R.id.flAdContainer;
    FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
    if (flAdContainer != null) {
      id = R.id.start_page_edition_text;
      TextView startPageEditionText = ViewBindings.findChildViewById(rootView, id);
      if (startPageEditionText != null) {
        id = R.id.start_page_gif;
        GifImageView startPageGif = ViewBindings.findChildViewById(rootView, id);
        if (startPageGif != null) {
          id = R.id.start_page_icon;
          ImageView startPageIcon = ViewBindings.findChildViewById(rootView, id);
          if (startPageIcon != null) {
            id = R.id.start_page_text;
            ImageView startPageText = ViewBindings.findChildViewById(rootView, id);
            if (startPageText != null) {
              // Built only after all five lookups succeed.
              return new ActivityStartPageBinding(activityStartPageRelativelayout,
                  activityStartPageRelativelayout, flAdContainer, startPageEditionText, startPageGif,
                  startPageIcon, startPageText);
            }
          }
        }
      }
    }
    // The resource name of the failing id is appended to a fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
