/*
 * Wraps the prize_dialog_layout layout: a RelativeLayout root holding the hoursTv, minutesTv and
 * secondsTv text views, two colon text views, two images and a nested RelativeLayout. inflate
 * produces the root and passes it to bind. bind looks up each child in a fixed order and either
 * builds the binding with all of them or throws, naming the first id it could not find. The
 * constructor is private, so every instance comes from bind and has no null fields.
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

public final class PrizeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView colon1;

  @NonNull
  public final TextView colon2;

  @NonNull
  public final TextView hoursTv;

  @NonNull
  public final ImageView ivClosePrize;

  @NonNull
  public final TextView minutesTv;

  @NonNull
  public final ImageView prizeImg;

  /**
   * Found by id under the root, so this is a nested RelativeLayout and not the object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout prizeLayout;

  @NonNull
  public final TextView secondsTv;

  private PrizeDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView colon1,
      @NonNull TextView colon2, @NonNull TextView hoursTv, @NonNull ImageView ivClosePrize,
      @NonNull TextView minutesTv, @NonNull ImageView prizeImg,
      @NonNull RelativeLayout prizeLayout, @NonNull TextView secondsTv) {
    this.rootView = rootView;
    this.colon1 = colon1;
    this.colon2 = colon2;
    this.hoursTv = hoursTv;
    this.ivClosePrize = ivClosePrize;
    this.minutesTv = minutesTv;
    this.prizeImg = prizeImg;
    this.prizeLayout = prizeLayout;
    this.secondsTv = secondsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-fitting layout params while
    // still returning the root itself; addView below does the attaching.
    View root = inflater.inflate(R.layout.prize_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. With colon1 present but colon2 absent, id is
    // R.id.colon2 when the block is left, so the message names colon2 and nothing after it is
    // searched.
    missingId: {
      id = R.id.colon1;
      TextView colon1 = ViewBindings.findChildViewById(rootView, id);
      if (colon1 == null) {
        break missingId;
      }

      id = R.id.colon2;
      TextView colon2 = ViewBindings.findChildViewById(rootView, id);
      if (colon2 == null) {
        break missingId;
      }

      id = R.id.hours_tv;
      TextView hoursTv = ViewBindings.findChildViewById(rootView, id);
      if (hoursTv == null) {
        break missingId;
      }

      id = R.id.ivClosePrize;
      ImageView ivClosePrize = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePrize == null) {
        break missingId;
      }

      id = R.id.minutes_tv;
      TextView minutesTv = ViewBindings.findChildViewById(rootView, id);
      if (minutesTv == null) {
        break missingId;
      }

      id = R.id.prizeImg;
      ImageView prizeImg = ViewBindings.findChildViewById(rootView, id);
      if (prizeImg == null) {
        break missingId;
      }

      id = R.id.prizeLayout;
      RelativeLayout prizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (prizeLayout == null) {
        break missingId;
      }

      id = R.id.seconds_tv;
      TextView secondsTv = ViewBindings.findChildViewById(rootView, id);
      if (secondsTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException once all eight
      // lookups have passed.
      return new PrizeDialogLayoutBinding((RelativeLayout) rootView, colon1, colon2, hoursTv,
          ivClosePrize, minutesTv, prizeImg, prizeLayout, secondsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so a half-filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
