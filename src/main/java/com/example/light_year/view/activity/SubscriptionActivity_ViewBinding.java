/*
 * Connects SubscriptionActivity's three annotated view fields and its OnClick handler to the views
 * found in the layout, and undoes this in unbind. The one-argument constructor searches the
 * activity window's decor view. Both clickable views route to target.OnClick through a
 * DebouncingOnClickListener, which filters rapid repeated taps. unbind works only once, and a
 * second call throws IllegalStateException.
 */
package com.example.light_year.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class SubscriptionActivity_ViewBinding implements Unbinder {
  private SubscriptionActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View view7f0a03cc;

  private View view7f0a0455;

  public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.reLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.commodityRecycler = Utils.findRequiredViewAsType(source, R.id.commodityRecycler, "field 'commodityRecycler'", RecyclerView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.subscriptionVideo, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.return_subscription_img, "method 'OnClick'");
    view7f0a03cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscription_bottom_btn, "method 'OnClick'");
    view7f0a0455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.commodityRecycler = null;
    target.videoView = null;

    view7f0a03cc.setOnClickListener(null);
    view7f0a03cc = null;
    view7f0a0455.setOnClickListener(null);
    view7f0a0455 = null;
  }
}
