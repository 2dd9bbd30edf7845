/*
 * Connects MainActivity's fields to the views in its layout and sends taps on the four navigation
 * tabs to the activity's OnClick. The constructor looks up each required view by id and stores it
 * in the target. For the four tabs it also keeps its own reference, so that unbind can later
 * remove the click listener. unbind then sets the target's fields to null and drops those
 * references. A binding must be constructed before unbind is called, and unbind may run only once
 * per binding.
 */
package com.example.light_year;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

/**
 * Binds MainActivity's container, the four bottom tabs and their icons; a tab click goes to OnClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and non-null until unbind runs; unbind checks it for null to tell that the
   * bindings are already gone.
   */
  private MainActivity target;

  /**
   * The tab views are kept here, apart from the target's fields, because unbind sets those fields
   * to null before it removes the listeners.
   */
  private View navHomeView;

  private View navHistoryView;

  private View navScanView;

  private View navMeView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The ids are searched for under source, so any view whose subtree holds all of them can be
   * passed.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.maxLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'maxLayout'", FrameLayout.class);
    // The tab is first found as a plain View, so the same object is both cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.navHome, "field 'navHome' and method 'OnClick'");
    target.navHome = Utils.castView(view, R.id.navHome, "field 'navHome'", LinearLayout.class);
    navHomeView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable task runs. Fast
    // repeated taps, even on different tabs, therefore reach OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so OnClick can tell the four tabs apart by its id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navHistory, "field 'navHistory' and method 'OnClick'");
    target.navHistory = Utils.castView(view, R.id.navHistory, "field 'navHistory'", LinearLayout.class);
    navHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navScan, "field 'navScan' and method 'OnClick'");
    target.navScan = Utils.castView(view, R.id.navScan, "field 'navScan'", LinearLayout.class);
    navScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navMe, "field 'navMe' and method 'OnClick'");
    target.navMe = Utils.castView(view, R.id.navMe, "field 'navMe'", LinearLayout.class);
    navMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The icons get no listener and are not remembered here, so unbind only sets their fields to
    // null.
    target.navHomeIcon = Utils.findRequiredViewAsType(source, R.id.navHomeIcon, "field 'navHomeIcon'", ImageView.class);
    target.navHistoryIcon = Utils.findRequiredViewAsType(source, R.id.navHistoryIcon, "field 'navHistoryIcon'", ImageView.class);
    target.navScanIcon = Utils.findRequiredViewAsType(source, R.id.navScanIcon, "field 'navScanIcon'", ImageView.class);
    target.navMeIcon = Utils.findRequiredViewAsType(source, R.id.navMeIcon, "field 'navMeIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so the binding already counts as unbound while
    // the rest of unbind runs.
    this.target = null;

    target.maxLayout = null;
    target.navHome = null;
    target.navHistory = null;
    target.navScan = null;
    target.navMe = null;
    target.navHomeIcon = null;
    target.navHistoryIcon = null;
    target.navScanIcon = null;
    target.navMeIcon = null;

    // Listeners are detached so the views no longer hold the target.
    navHomeView.setOnClickListener(null);
    navHomeView = null;
    navHistoryView.setOnClickListener(null);
    navHistoryView = null;
    navScanView.setOnClickListener(null);
    navScanView = null;
    navMeView.setOnClickListener(null);
    navMeView = null;
  }
}
