/*
 * Binds the activity_subscription layout, exposing six required children and the root, the root
 * also under reLayout, as typed final fields. inflate creates the tree and passes it to bind. bind
 * looks children up by id in a fixed order and constructs the binding only when all are found. The
 * first missing id is reported by resource name in a NullPointerException.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.example.light_year.view.fragment.IVideoView;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final RecyclerView commodityRecycler;

  /**
   * Same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout reLayout;

  @NonNull
  public final ImageView returnSubscriptionImg;

  @NonNull
  public final Button subscriptionBottomBtn;

  @NonNull
  public final TextView subscriptionTitle;

  /**
   * Typed as the app's IVideoView, so the view under subscriptionVideo must be that class or a
   * subclass.
   */
  @NonNull
  public final IVideoView subscriptionVideo;

  private ActivitySubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull RecyclerView commodityRecycler,
      @NonNull RelativeLayout reLayout, @NonNull ImageView returnSubscriptionImg,
      @NonNull Button subscriptionBottomBtn, @NonNull TextView subscriptionTitle,
      @NonNull IVideoView subscriptionVideo) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.commodityRecycler = commodityRecycler;
    this.reLayout = reLayout;
    this.returnSubscriptionImg = returnSubscriptionImg;
    this.subscriptionBottomBtn = subscriptionBottomBtn;
    this.subscriptionTitle = subscriptionTitle;
    this.subscriptionVideo = subscriptionVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView does the attaching, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id, so a failure leaves id naming the absent view. For example,
    // if subscriptionTitle is missing, the first four lookups have succeeded and id is
    // R.id.subscriptionTitle.
    int id = R.id.button_layout;
    LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
    if (buttonLayout != null) {
      id = R.id.commodityRecycler;
      RecyclerView commodityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commodityRecycler != null) {
        // reLayout is the root layout itself
        RelativeLayout reLayout = (RelativeLayout) rootView;
        // The root cast just above runs only after button_layout and commodityRecycler are found,
        // so a root that is not a RelativeLayout surfaces as ClassCastException at that point.
        id = R.id.return_subscription_img;
        ImageView returnSubscriptionImg = ViewBindings.findChildViewById(rootView, id);
        if (returnSubscriptionImg != null) {
          id = R.id.subscription_bottom_btn;
          Button subscriptionBottomBtn = ViewBindings.findChildViewById(rootView, id);
          if (subscriptionBottomBtn != null) {
            id = R.id.subscriptionTitle;
            TextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionTitle != null) {
              id = R.id.subscriptionVideo;
              // The generic lookup result is cast to IVideoView on assignment, so a view of
              // another class here throws ClassCastException instead of returning null.
              IVideoView subscriptionVideo = ViewBindings.findChildViewById(rootView, id);
              if (subscriptionVideo != null) {
                return new ActivitySubscriptionBinding((RelativeLayout) rootView, buttonLayout,
                    commodityRecycler, reLayout, returnSubscriptionImg, subscriptionBottomBtn,
                    subscriptionTitle, subscriptionVideo);
              }
            }
          }
        }
      }
    }
    // Reached only after a null lookup; the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
