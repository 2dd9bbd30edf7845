/*
 * Gives typed access to the views of the fragment_mine layout, so callers read fields instead of
 * repeating id lookups. Callers either inflate the layout through an inflate overload or call bind
 * on a root they already have; both inflate overloads end in bind. bind looks up each required
 * child in a fixed order and builds the object only when every lookup succeeds. The first view not
 * found aborts the whole bind with an exception naming its id. The root RelativeLayout is
 * reachable both through getRoot and through the public rootView field, and both hold the same
 * instance.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mtjsoft.www.gridviewpager_recycleview.GridViewPager;

import com.example.light_year.R;
import com.github.siyamed.shapeimageview.CircularImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the same RelativeLayout instance as the public rootView field, because
   * bind passes the cast root into both constructor slots.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView clearImg;

  @NonNull
  public final TextView fragmentHomeMineTitle;

  @NonNull
  public final TextView functionShowTopText;

  @NonNull
  public final GridViewPager gridPager;

  @NonNull
  public final CardView gridPagerLayout;

  @NonNull
  public final RelativeLayout invitationLayout;

  @NonNull
  public final TextView invitationText;

  @NonNull
  public final CircularImageView ivAvatar;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final TextView minPrice;

  @NonNull
  public final LinearLayout mineAboutusLayout;

  @NonNull
  public final LinearLayout mineClearLayout;

  @NonNull
  public final LinearLayout mineCustomerServiceLayout;

  @NonNull
  public final LinearLayout mineInvitationLayout;

  @NonNull
  public final LinearLayout mineOpinionLayout;

  @NonNull
  public final LinearLayout minePraiseLayout;

  @NonNull
  public final LinearLayout minePrivacyPolicyLayout;

  @NonNull
  public final LinearLayout mineServiceAgreementLayout;

  /**
   * Declared as a TextView despite its layout-style name, so the view under this id must really be
   * a TextView, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView mineSignOutLayout;

  @NonNull
  public final RelativeLayout myVipLayout;

  @NonNull
  public final TextView openMember;

  /**
   * Not found by id: bind fills it by casting the root itself, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final TextView userId;

  /**
   * Private, so bind is the only way to build an instance. bind calls it only after every lookup
   * returned non-null, so every field of a constructed binding is non-null.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView clearImg,
      @NonNull TextView fragmentHomeMineTitle, @NonNull TextView functionShowTopText,
      @NonNull GridViewPager gridPager, @NonNull CardView gridPagerLayout,
      @NonNull RelativeLayout invitationLayout, @NonNull TextView invitationText,
      @NonNull CircularImageView ivAvatar, @NonNull LinearLayout llLogin, @NonNull TextView minPrice,
      @NonNull LinearLayout mineAboutusLayout, @NonNull LinearLayout mineClearLayout,
      @NonNull LinearLayout mineCustomerServiceLayout,
      @NonNull LinearLayout mineInvitationLayout, @NonNull LinearLayout mineOpinionLayout,
      @NonNull LinearLayout minePraiseLayout, @NonNull LinearLayout minePrivacyPolicyLayout,
      @NonNull LinearLayout mineServiceAgreementLayout, @NonNull TextView mineSignOutLayout,
      @NonNull RelativeLayout myVipLayout, @NonNull TextView openMember,
      @NonNull RelativeLayout rootView, @NonNull TextView tvNickname, @NonNull TextView tvVipTime,
      @NonNull TextView userId) {
    this.rootView_ = rootView_;
    this.clearImg = clearImg;
    this.fragmentHomeMineTitle = fragmentHomeMineTitle;
    this.functionShowTopText = functionShowTopText;
    this.gridPager = gridPager;
    this.gridPagerLayout = gridPagerLayout;
    this.invitationLayout = invitationLayout;
    this.invitationText = invitationText;
    this.ivAvatar = ivAvatar;
    this.llLogin = llLogin;
    this.minPrice = minPrice;
    this.mineAboutusLayout = mineAboutusLayout;
    this.mineClearLayout = mineClearLayout;
    this.mineCustomerServiceLayout = mineCustomerServiceLayout;
    this.mineInvitationLayout = mineInvitationLayout;
    this.mineOpinionLayout = mineOpinionLayout;
    this.minePraiseLayout = minePraiseLayout;
    this.minePrivacyPolicyLayout = minePrivacyPolicyLayout;
    this.mineServiceAgreementLayout = mineServiceAgreementLayout;
    this.mineSignOutLayout = mineSignOutLayout;
    this.myVipLayout = myVipLayout;
    this.openMember = openMember;
    this.rootView = rootView;
    this.tvNickname = tvNickname;
    this.tvVipTime = tvVipTime;
    this.userId = userId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root stored at construction; no lookup happens here.
    return rootView_;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and is attached
    // nowhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that fit it from the root's
    // layout attributes. attachToRoot stays false so inflate returns the layout root rather than
    // the parent, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so freshly inflated roots and pre-inflated roots go through
    // the same lookups and checks.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. When a lookup fails and control leaves the labeled
    // block, this is the id the exception reports.
    int id;
    // Each lookup is followed by a null check that breaks out of this block and skips the
    // constructor call. Only the path that finds every view reaches the return inside.
    missingId: {
      id = R.id.clear_img;
      // findChildViewById searches below the root and returns a generic result assigned to the
      // declared type. A view of a different type under this id therefore fails with
      // ClassCastException rather than yielding null.
      ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = R.id.fragment_home_mine_title;
      TextView fragmentHomeMineTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeMineTitle == null) {
        break missingId;
      }

      id = R.id.function_show_top_text;
      TextView functionShowTopText = ViewBindings.findChildViewById(rootView, id);
      if (functionShowTopText == null) {
        break missingId;
      }

      id = R.id.gridPager;
      GridViewPager gridPager = ViewBindings.findChildViewById(rootView, id);
      if (gridPager == null) {
        break missingId;
      }

      id = R.id.gridPagerLayout;
      CardView gridPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridPagerLayout == null) {
        break missingId;
      }

      id = R.id.invitationLayout;
      RelativeLayout invitationLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitationLayout == null) {
        break missingId;
      }

      id = R.id.invitationText;
      TextView invitationText = ViewBindings.findChildViewById(rootView, id);
      if (invitationText == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircularImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.minPrice;
      TextView minPrice = ViewBindings.findChildViewById(rootView, id);
      if (minPrice == null) {
        break missingId;
      }

      id = R.id.mine_aboutus_layout;
      LinearLayout mineAboutusLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineAboutusLayout == null) {
        break missingId;
      }

      id = R.id.mine_clear_layout;
      LinearLayout mineClearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineClearLayout == null) {
        break missingId;
      }

      id = R.id.mine_customer_service_layout;
      LinearLayout mineCustomerServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineCustomerServiceLayout == null) {
        break missingId;
      }

      id = R.id.mine_invitation_layout;
      LinearLayout mineInvitationLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineInvitationLayout == null) {
        break missingId;
      }

      id = R.id.mine_opinion_layout;
      LinearLayout mineOpinionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineOpinionLayout == null) {
        break missingId;
      }

      id = R.id.mine_praise_layout;
      LinearLayout minePraiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (minePraiseLayout == null) {
        break missingId;
      }

      id = R.id.mine_PrivacyPolicy_layout;
      LinearLayout minePrivacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (minePrivacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.mine_serviceAgreement_layout;
      LinearLayout mineServiceAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineServiceAgreementLayout == null) {
        break missingId;
      }

      id = R.id.mine_sign_out_layout;
      TextView mineSignOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineSignOutLayout == null) {
        break missingId;
      }

      id = R.id.myVipLayout;
      RelativeLayout myVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (myVipLayout == null) {
        break missingId;
      }

      id = R.id.openMember;
      TextView openMember = ViewBindings.findChildViewById(rootView, id);
      if (openMember == null) {
        break missingId;
      }

      // The root is bound by a cast rather than a lookup, because findChildViewById only searches
      // below the root. A root that is not a RelativeLayout fails here with ClassCastException,
      // but only after every earlier lookup has succeeded.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvVipTime;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // The same root goes in twice: cast inline for the private rootView_ field, and as the local
      // rootView_ for the public rootView field.
      return new FragmentMineBinding((RelativeLayout) rootView, clearImg, fragmentHomeMineTitle,
          functionShowTopText, gridPager, gridPagerLayout, invitationLayout, invitationText,
          ivAvatar, llLogin, minPrice, mineAboutusLayout, mineClearLayout,
          mineCustomerServiceLayout, mineInvitationLayout, mineOpinionLayout, minePraiseLayout,
          minePrivacyPolicyLayout, mineServiceAgreementLayout, mineSignOutLayout, myVipLayout,
          openMember, rootView_, tvNickname, tvVipTime, userId);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if only
    // the avatar is absent, id still holds R.id.ivAvatar, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps the rule that no field of a binding is
    // ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
