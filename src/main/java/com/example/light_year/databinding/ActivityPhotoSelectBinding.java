/*
 * Binds the activity_photo_select layout to typed fields. inflate builds the tree, and bind
 * resolves seven required children by id and then wraps them together with the root. The root is
 * exposed twice, through getRoot and as mRootView. Any missing child ends the lookup chain and is
 * reported by resource name in a NullPointerException.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.light_year.R;

public final class ActivityPhotoSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final LinearLayout llBannerAd;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout mRootView;

  @NonNull
  public final ImageView returnImg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvConfirm;

  private ActivityPhotoSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView imageRecycler, @NonNull LinearLayout llBannerAd,
      @NonNull RelativeLayout mRootView, @NonNull ImageView returnImg,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleTv, @NonNull TextView tvAlbum,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.imageRecycler = imageRecycler;
    this.llBannerAd = llBannerAd;
    this.mRootView = mRootView;
    this.returnImg = returnImg;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.tvAlbum = tvAlbum;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params to the inflater; attaching happens through
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSelectBinding bind(@NonNull View rootView) {
    // Lookup order is image_recycler, llBannerAd, return_img, title_layout, title_tv, tvAlbum,
    // tvConfirm. id always holds the one being tried, so if title_tv is absent, the nested checks
    // fall through with id equal to R.id.title_tv.
    int id = R.id.image_recycler;
    // findChildViewById is generic, so its result is cast to RecyclerView on assignment; a view of
    // another class under this id throws ClassCastException instead of returning null.
    RecyclerView imageRecycler = ViewBindings.findChildViewById(rootView, id);
    if (imageRecycler != null) {
      id = R.id.llBannerAd;
      LinearLayout llBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (llBannerAd != null) {
        // mRootView is the root layout itself
        RelativeLayout mRootView = (RelativeLayout) rootView;
        // The root cast just above runs only after image_recycler and llBannerAd are found, so a
        // root that is not a RelativeLayout fails there with ClassCastException, not earlier.
        id = R.id.return_img;
        ImageView returnImg = ViewBindings.findChildViewById(rootView, id);
        if (returnImg != null) {
          id = R.id.title_layout;
          RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
          if (titleLayout != null) {
            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv != null) {
              id = R.id.tvAlbum;
              TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
              if (tvAlbum != null) {
                id = R.id.tvConfirm;
                TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
                if (tvConfirm != null) {
                  return new ActivityPhotoSelectBinding((RelativeLayout) rootView, imageRecycler,
                      llBannerAd, mRootView, returnImg, titleLayout, titleTv, tvAlbum,
                      tvConfirm);
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a lookup returned null; the message carries that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
