/*
 * Connects ZQMineFragment to its layout for ButterKnife. The constructor looks up each required id
 * in the fragment's view, fills the fragment's view fields and gives twelve views a listener that
 * forwards to the fragment's single OnClick. Some views are both a field and a click source, while
 * others are only one of the two. unbind clears the fields and detaches every listener using the
 * view references kept here; it may run once, and afterwards the fragment must not use the cleared
 * fields.
 */
package com.example.light_year.view.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

import cn.mtjsoft.www.gridviewpager_recycleview.GridViewPager;

/**
 * Binds ZQMineFragment's views from its inflated layout; every entry of the page routes its click
 * to OnClick.
 */
public class ZQMineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second call is detected.
   */
  private ZQMineFragment target;

  /**
   * Each of these twelve fields holds a clickable view only so unbind can remove its listener;
   * views bound solely as fragment fields are not kept here.
   */
  private View mineInvitationLayoutView;

  private View invitationLayoutView;

  private View mineSignOutLayoutView;

  private View llLoginView;

  private View openMemberView;

  private View minePraiseLayoutView;

  private View mineServiceAgreementLayoutView;

  private View mineOpinionLayoutView;

  private View mineCustomerServiceLayoutView;

  private View minePrivacyPolicyLayoutView;

  private View mineClearLayoutView;

  private View mineAboutusLayoutView;

  /**
   * There is no single-argument form as in the activity bindings. A fragment has no window, so the
   * caller passes the inflated root as source, and every id below must be in it or the lookup
   * throws.
   */
  public ZQMineFragment_ViewBinding(final ZQMineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    // Found once and then cast, because this view is both the fragment's LinearLayout field and a
    // click source; the cast throws if the layout declares another type.
    view = Utils.findRequiredView(source, R.id.mine_invitation_layout, "field 'fillInInvitationLayout' and method 'OnClick'");
    target.fillInInvitationLayout = Utils.castView(view, R.id.mine_invitation_layout, "field 'fillInInvitationLayout'", LinearLayout.class);
    mineInvitationLayoutView = view;
    // Each listener hands the clicked view to OnClick, which has to tell the twelve entries apart
    // by id. The debouncing base drops a click arriving while another is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.fragment_home_mine_title, "field 'title'", TextView.class);
    // Cast to RelativeLayout, unlike the LinearLayout entry above; if the layout changes this
    // view's type, the cast here must change with it.
    view = Utils.findRequiredView(source, R.id.invitationLayout, "field 'invitationLayout' and method 'OnClick'");
    target.invitationLayout = Utils.castView(view, R.id.invitationLayout, "field 'invitationLayout'", RelativeLayout.class);
    invitationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_sign_out_layout, "field 'signOutLayout' and method 'OnClick'");
    // This id is cast to TextView, so the layout must declare it as one.
    target.signOutLayout = Utils.castView(view, R.id.mine_sign_out_layout, "field 'signOutLayout'", TextView.class);
    mineSignOutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // gridPager only gets a field; this binding attaches no listener to it.
    target.gridPager = Utils.findRequiredViewAsType(source, R.id.gridPager, "field 'gridPager'", GridViewPager.class);
    // From here on the views get a click but no field, so the fragment reaches them only through
    // OnClick's view argument.
    view = Utils.findRequiredView(source, R.id.llLogin, "method 'OnClick'");
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openMember, "method 'OnClick'");
    openMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_praise_layout, "method 'OnClick'");
    minePraiseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_serviceAgreement_layout, "method 'OnClick'");
    mineServiceAgreementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_opinion_layout, "method 'OnClick'");
    mineOpinionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_customer_service_layout, "method 'OnClick'");
    mineCustomerServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_PrivacyPolicy_layout, "method 'OnClick'");
    minePrivacyPolicyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_clear_layout, "method 'OnClick'");
    mineClearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_aboutus_layout, "method 'OnClick'");
    mineAboutusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is set to
    // null below.
    ZQMineFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views bound as fields are nulled here; the click-only views were never stored on the
    // fragment.
    target.rootView = null;
    target.fillInInvitationLayout = null;
    target.title = null;
    target.invitationLayout = null;
    target.signOutLayout = null;
    target.gridPager = null;

    // Listeners are detached so the views no longer hold the target.
    mineInvitationLayoutView.setOnClickListener(null);
    mineInvitationLayoutView = null;
    invitationLayoutView.setOnClickListener(null);
    invitationLayoutView = null;
    mineSignOutLayoutView.setOnClickListener(null);
    mineSignOutLayoutView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    openMemberView.setOnClickListener(null);
    openMemberView = null;
    minePraiseLayoutView.setOnClickListener(null);
    minePraiseLayoutView = null;
    mineServiceAgreementLayoutView.setOnClickListener(null);
    mineServiceAgreementLayoutView = null;
    mineOpinionLayoutView.setOnClickListener(null);
    mineOpinionLayoutView = null;
    mineCustomerServiceLayoutView.setOnClickListener(null);
    mineCustomerServiceLayoutView = null;
    minePrivacyPolicyLayoutView.setOnClickListener(null);
    minePrivacyPolicyLayoutView = null;
    mineClearLayoutView.setOnClickListener(null);
    mineClearLayoutView = null;
    // The last listener is removed here; after this every kept reference is null and none of the
    // views holds a listener pointing at the fragment.
    mineAboutusLayoutView.setOnClickListener(null);
    mineAboutusLayoutView = null;
  }
}
