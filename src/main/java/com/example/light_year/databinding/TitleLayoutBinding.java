/*
 * Wraps the title_layout layout, a RelativeLayout root with text views and several image views.
 * Both inflate overloads feed their root to bind, which looks up each child by id in order and
 * throws, naming the id, at the first one missing. The root is reachable through getRoot and also
 * through the titleLayoutRelativelayout field, which hold the same object.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.light_year.R;

public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancellationText;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView returnImg;

  @NonNull
  public final ImageView returnImgWhite;

  @NonNull
  public final ImageView returnXiaImg;

  /**
   * Not a separate view: bind fills it with the root itself, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout titleLayoutRelativelayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind is the sole caller and reaches it only once every lookup has succeeded.
   */
  private TitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancellationText,
      @NonNull ImageView imageDelete, @NonNull ImageView returnImg,
      @NonNull ImageView returnImgWhite, @NonNull ImageView returnXiaImg,
      @NonNull RelativeLayout titleLayoutRelativelayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancellationText = cancellationText;
    this.imageDelete = imageDelete;
    this.returnImg = returnImg;
    this.returnImgWhite = returnImgWhite;
    this.returnXiaImg = returnXiaImg;
    this.titleLayoutRelativelayout = titleLayoutRelativelayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params and attaches separately, so the returned
    // view is the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the exception below names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.cancellation_text;
      TextView cancellationText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationText == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.return_img;
      ImageView returnImg = ViewBindings.findChildViewById(rootView, id);
      if (returnImg == null) {
        break missingId;
      }

      id = R.id.return_img_white;
      ImageView returnImgWhite = ViewBindings.findChildViewById(rootView, id);
      if (returnImgWhite == null) {
        break missingId;
      }

      id = R.id.return_xia_img;
      ImageView returnXiaImg = ViewBindings.findChildViewById(rootView, id);
      if (returnXiaImg == null) {
        break missingId;
      }

      // Bound by casting the root, since findChildViewById does not match the root's own id; a
      // non-RelativeLayout root fails here with ClassCastException after the five earlier lookups
      // pass.
      RelativeLayout titleLayoutRelativelayout = (RelativeLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root appears twice, once as the private rootView and once as
      // titleLayoutRelativelayout.
      return new TitleLayoutBinding((RelativeLayout) rootView, cancellationText, imageDelete,
          returnImg, returnImgWhite, returnXiaImg, titleLayoutRelativelayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no field is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
