/*
 * Inflates the fragment_home layout and resolves 50 of its descendant views by id into public
 * final fields, so callers reach each view through one object instead of repeated findViewById
 * calls. Control runs from inflate(inflater) to the three-argument inflate, which builds the view
 * tree and hands its root to bind. bind looks up every id, and the private constructor stores the
 * results. Resolution is all or nothing: either every view is found and an instance comes back, or
 * bind throws before any instance exists. The object holds no other state and never changes after
 * construction.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import pl.droidsonroids.gif.GifImageView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts its argument to RelativeLayout, so
   * the layout's root element must be a RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only field typed as a GifImageView from the pl.droidsonroids.gif library. Its id,
   * fragment_home_animation_img, differs in spelling from the field name, so search for the id
   * when tracing it in the layout.
   */
  @NonNull
  public final GifImageView fragmentHomeAnimationImg;

  /**
   * Many fields come in pairs, such as home3dCartoon and home3dCartoonImg. bind looks up both
   * members of a pair from the root independently and never searches inside the container, so each
   * id must be unique in the layout even though the views nest.
   */
  @NonNull
  public final RelativeLayout home3dCartoon;

  @NonNull
  public final ImageView home3dCartoonImg;

  /**
   * Some containers are LinearLayout and others RelativeLayout. The field type must match the
   * view's real class in the layout, because the generic lookup in bind casts on assignment and
   * throws ClassCastException when they differ.
   */
  @NonNull
  public final LinearLayout homeAIRepair;

  @NonNull
  public final RelativeLayout homeAngel;

  @NonNull
  public final ImageView homeAngelImg;

  @NonNull
  public final RelativeLayout homeAnimation;

  @NonNull
  public final ImageView homeAnimationImg;

  @NonNull
  public final RelativeLayout homeBgRemover;

  @NonNull
  public final ImageView homeBgRemoverImg;

  @NonNull
  public final LinearLayout homeBlackWhite;

  @NonNull
  public final ImageView homeBlackWhiteImg;

  /**
   * These four views use underscore ids home_color_bg1 to home_color_bg4, unlike the camel-case
   * ids of most other fields.
   */
  @NonNull
  public final ImageView homeColorBg1;

  @NonNull
  public final ImageView homeColorBg2;

  @NonNull
  public final ImageView homeColorBg3;

  @NonNull
  public final ImageView homeColorBg4;

  /**
   * The only TextView. Any text it shows has to be set by code outside this class.
   */
  @NonNull
  public final TextView homeDate;

  @NonNull
  public final RelativeLayout homeDemon;

  @NonNull
  public final ImageView homeDemonImg;

  @NonNull
  public final LinearLayout homeDespeckle;

  @NonNull
  public final ImageView homeDespeckleImg;

  @NonNull
  public final RelativeLayout homeEnhance;

  @NonNull
  public final ImageView homeEnhanceImg;

  @NonNull
  public final RelativeLayout homeHitchcock;

  @NonNull
  public final ImageView homeHitchcockImg;

  /**
   * An ImageView with no container partner, unlike most other Img fields.
   */
  @NonNull
  public final ImageView homeInvitation;

  @NonNull
  public final RelativeLayout homeNightScene;

  @NonNull
  public final ImageView homeNightSceneImg;

  @NonNull
  public final LinearLayout homeOldRepair;

  @NonNull
  public final ImageView homeOldRepairImg;

  @NonNull
  public final LinearLayout homeOpenEyes;

  @NonNull
  public final ImageView homeOpenEyesImg;

  @NonNull
  public final RelativeLayout homePhotoFlow;

  @NonNull
  public final ImageView homePhotoFlowImg;

  @NonNull
  public final RelativeLayout homePhotoMove;

  @NonNull
  public final ImageView homePhotoMoveImg;

  @NonNull
  public final RelativeLayout homePixar;

  @NonNull
  public final ImageView homePixarImg;

  @NonNull
  public final LinearLayout homeSkinBeauty;

  @NonNull
  public final ImageView homeSkinBeautyImg;

  @NonNull
  public final LinearLayout homeStretch;

  @NonNull
  public final ImageView homeStretchImg;

  /**
   * The only FrameLayout among the containers. Changing its tag in the layout requires changing
   * this field type, the constructor parameter, and the local in bind together.
   */
  @NonNull
  public final FrameLayout homeSuperHd;

  @NonNull
  public final ImageView homeSuperHdImg;

  @NonNull
  public final RelativeLayout homeUnblur;

  @NonNull
  public final ImageView homeUnblurImg;

  @NonNull
  public final LinearLayout homeVip;

  /**
   * Looked up by the id home_vip_icon, which differs in spelling from the field name.
   */
  @NonNull
  public final ImageView homeVipIcon;

  /**
   * Nothing in this class sets an adapter or a layout manager on this RecyclerView, so it shows no
   * items until other code supplies them.
   */
  @NonNull
  public final RecyclerView mBannerRecyclerView;

  @NonNull
  public final RelativeLayout titleBar;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView fragmentHomeAnimationImg, @NonNull RelativeLayout home3dCartoon,
      @NonNull ImageView home3dCartoonImg, @NonNull LinearLayout homeAIRepair,
      @NonNull RelativeLayout homeAngel, @NonNull ImageView homeAngelImg,
      @NonNull RelativeLayout homeAnimation, @NonNull ImageView homeAnimationImg,
      @NonNull RelativeLayout homeBgRemover, @NonNull ImageView homeBgRemoverImg,
      @NonNull LinearLayout homeBlackWhite, @NonNull ImageView homeBlackWhiteImg,
      @NonNull ImageView homeColorBg1, @NonNull ImageView homeColorBg2,
      @NonNull ImageView homeColorBg3, @NonNull ImageView homeColorBg4, @NonNull TextView homeDate,
      @NonNull RelativeLayout homeDemon, @NonNull ImageView homeDemonImg,
      @NonNull LinearLayout homeDespeckle, @NonNull ImageView homeDespeckleImg,
      @NonNull RelativeLayout homeEnhance, @NonNull ImageView homeEnhanceImg,
      @NonNull RelativeLayout homeHitchcock, @NonNull ImageView homeHitchcockImg,
      @NonNull ImageView homeInvitation, @NonNull RelativeLayout homeNightScene,
      @NonNull ImageView homeNightSceneImg, @NonNull LinearLayout homeOldRepair,
      @NonNull ImageView homeOldRepairImg, @NonNull LinearLayout homeOpenEyes,
      @NonNull ImageView homeOpenEyesImg, @NonNull RelativeLayout homePhotoFlow,
      @NonNull ImageView homePhotoFlowImg, @NonNull RelativeLayout homePhotoMove,
      @NonNull ImageView homePhotoMoveImg, @NonNull RelativeLayout homePixar,
      @NonNull ImageView homePixarImg, @NonNull LinearLayout homeSkinBeauty,
      @NonNull ImageView homeSkinBeautyImg, @NonNull LinearLayout homeStretch,
      @NonNull ImageView homeStretchImg, @NonNull FrameLayout homeSuperHd,
      @NonNull ImageView homeSuperHdImg, @NonNull RelativeLayout homeUnblur,
      @NonNull ImageView homeUnblurImg, @NonNull LinearLayout homeVip,
      @NonNull ImageView homeVipIcon, @NonNull RecyclerView mBannerRecyclerView,
      @NonNull RelativeLayout titleBar) {
    // Parameters are positional, and many share the type ImageView or RelativeLayout. Swapping two
    // same-typed arguments in bind's call would still compile but wire the wrong views to the
    // fields, so keep the constructor, this block and bind's call in the same order.
    this.rootView = rootView;
    this.fragmentHomeAnimationImg = fragmentHomeAnimationImg;
    this.home3dCartoon = home3dCartoon;
    this.home3dCartoonImg = home3dCartoonImg;
    this.homeAIRepair = homeAIRepair;
    this.homeAngel = homeAngel;
    this.homeAngelImg = homeAngelImg;
    this.homeAnimation = homeAnimation;
    this.homeAnimationImg = homeAnimationImg;
    this.homeBgRemover = homeBgRemover;
    this.homeBgRemoverImg = homeBgRemoverImg;
    this.homeBlackWhite = homeBlackWhite;
    this.homeBlackWhiteImg = homeBlackWhiteImg;
    this.homeColorBg1 = homeColorBg1;
    this.homeColorBg2 = homeColorBg2;
    this.homeColorBg3 = homeColorBg3;
    this.homeColorBg4 = homeColorBg4;
    this.homeDate = homeDate;
    this.homeDemon = homeDemon;
    this.homeDemonImg = homeDemonImg;
    this.homeDespeckle = homeDespeckle;
    this.homeDespeckleImg = homeDespeckleImg;
    this.homeEnhance = homeEnhance;
    this.homeEnhanceImg = homeEnhanceImg;
    this.homeHitchcock = homeHitchcock;
    this.homeHitchcockImg = homeHitchcockImg;
    this.homeInvitation = homeInvitation;
    this.homeNightScene = homeNightScene;
    this.homeNightSceneImg = homeNightSceneImg;
    this.homeOldRepair = homeOldRepair;
    this.homeOldRepairImg = homeOldRepairImg;
    this.homeOpenEyes = homeOpenEyes;
    this.homeOpenEyesImg = homeOpenEyesImg;
    this.homePhotoFlow = homePhotoFlow;
    this.homePhotoFlowImg = homePhotoFlowImg;
    this.homePhotoMove = homePhotoMove;
    this.homePhotoMoveImg = homePhotoMoveImg;
    this.homePixar = homePixar;
    this.homePixarImg = homePixarImg;
    this.homeSkinBeauty = homeSkinBeauty;
    this.homeSkinBeautyImg = homeSkinBeautyImg;
    this.homeStretch = homeStretch;
    this.homeStretchImg = homeStretchImg;
    this.homeSuperHd = homeSuperHd;
    this.homeSuperHdImg = homeSuperHdImg;
    this.homeUnblur = homeUnblur;
    this.homeUnblurImg = homeUnblurImg;
    this.homeVip = homeVip;
    this.homeVipIcon = homeVipIcon;
    this.mBannerRecyclerView = mBannerRecyclerView;
    this.titleBar = titleBar;
  }

  /**
   * Required by ViewBinding. It returns the layout's own root, never the parent given to inflate,
   * even when attachToParent is true.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. By standard LayoutInflater behavior, the root element's layout_
   * attributes then get no parent to be resolved against. The caller becomes responsible for
   * adding the returned root to a container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the root's layout_ attributes are resolved against that parent's
   * layout parameters. attachToParent decides only whether the root is also added to it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller wants attachment. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search the wrong view and cast the parent to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Passing attachToParent as true with a null parent fails here with NullPointerException,
    // before any lookup runs.
    if (attachToParent) {
      // The root is added at the end of the parent's children, using the layout parameters
      // produced by the inflate call above.
      parent.addView(root);
    }
    // Any missing view makes bind throw. In that case the root has already been added to the
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts a view that already exists, for example one inflated elsewhere, and resolves all 50
   * required ids under it. Calling it twice on the same tree yields two separate instances that
   * refer to the same views.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup skip straight to the throw below. id keeps the
    // value of the last lookup tried, which is the one that failed.
    missingId: {
      // findChildViewById searches the descendants of rootView. A view is found only if it sits
      // somewhere below the given root.
      id = R.id.fragment_home_animation_img;
      GifImageView fragmentHomeAnimationImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeAnimationImg == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first null. If both homeDate and titleBar
      // were absent, the error would name only homeDate, because it is checked first.
      id = R.id.home3dCartoon;
      RelativeLayout home3dCartoon = ViewBindings.findChildViewById(rootView, id);
      if (home3dCartoon == null) {
        break missingId;
      }

      id = R.id.home3dCartoonImg;
      ImageView home3dCartoonImg = ViewBindings.findChildViewById(rootView, id);
      if (home3dCartoonImg == null) {
        break missingId;
      }

      id = R.id.homeAIRepair;
      LinearLayout homeAIRepair = ViewBindings.findChildViewById(rootView, id);
      if (homeAIRepair == null) {
        break missingId;
      }

      id = R.id.homeAngel;
      RelativeLayout homeAngel = ViewBindings.findChildViewById(rootView, id);
      if (homeAngel == null) {
        break missingId;
      }

      id = R.id.homeAngelImg;
      ImageView homeAngelImg = ViewBindings.findChildViewById(rootView, id);
      if (homeAngelImg == null) {
        break missingId;
      }

      id = R.id.homeAnimation;
      RelativeLayout homeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (homeAnimation == null) {
        break missingId;
      }

      id = R.id.homeAnimationImg;
      ImageView homeAnimationImg = ViewBindings.findChildViewById(rootView, id);
      if (homeAnimationImg == null) {
        break missingId;
      }

      id = R.id.homeBgRemover;
      RelativeLayout homeBgRemover = ViewBindings.findChildViewById(rootView, id);
      if (homeBgRemover == null) {
        break missingId;
      }

      id = R.id.homeBgRemoverImg;
      ImageView homeBgRemoverImg = ViewBindings.findChildViewById(rootView, id);
      if (homeBgRemoverImg == null) {
        break missingId;
      }

      id = R.id.homeBlackWhite;
      LinearLayout homeBlackWhite = ViewBindings.findChildViewById(rootView, id);
      if (homeBlackWhite == null) {
        break missingId;
      }

      id = R.id.homeBlackWhiteImg;
      ImageView homeBlackWhiteImg = ViewBindings.findChildViewById(rootView, id);
      if (homeBlackWhiteImg == null) {
        break missingId;
      }

      // The first of four consecutive lookups that use the underscore ids. A typo in any layout id
      // surfaces here as a missing view at bind time, not at compile time, because R.id still
      // compiles.
      id = R.id.home_color_bg1;
      ImageView homeColorBg1 = ViewBindings.findChildViewById(rootView, id);
      if (homeColorBg1 == null) {
        break missingId;
      }

      id = R.id.home_color_bg2;
      ImageView homeColorBg2 = ViewBindings.findChildViewById(rootView, id);
      if (homeColorBg2 == null) {
        break missingId;
      }

      id = R.id.home_color_bg3;
      ImageView homeColorBg3 = ViewBindings.findChildViewById(rootView, id);
      if (homeColorBg3 == null) {
        break missingId;
      }

      id = R.id.home_color_bg4;
      ImageView homeColorBg4 = ViewBindings.findChildViewById(rootView, id);
      if (homeColorBg4 == null) {
        break missingId;
      }

      id = R.id.homeDate;
      TextView homeDate = ViewBindings.findChildViewById(rootView, id);
      if (homeDate == null) {
        break missingId;
      }

      id = R.id.homeDemon;
      RelativeLayout homeDemon = ViewBindings.findChildViewById(rootView, id);
      if (homeDemon == null) {
        break missingId;
      }

      id = R.id.homeDemonImg;
      ImageView homeDemonImg = ViewBindings.findChildViewById(rootView, id);
      if (homeDemonImg == null) {
        break missingId;
      }

      id = R.id.homeDespeckle;
      LinearLayout homeDespeckle = ViewBindings.findChildViewById(rootView, id);
      if (homeDespeckle == null) {
        break missingId;
      }

      id = R.id.homeDespeckleImg;
      ImageView homeDespeckleImg = ViewBindings.findChildViewById(rootView, id);
      if (homeDespeckleImg == null) {
        break missingId;
      }

      id = R.id.homeEnhance;
      RelativeLayout homeEnhance = ViewBindings.findChildViewById(rootView, id);
      if (homeEnhance == null) {
        break missingId;
      }

      id = R.id.homeEnhanceImg;
      ImageView homeEnhanceImg = ViewBindings.findChildViewById(rootView, id);
      if (homeEnhanceImg == null) {
        break missingId;
      }

      // As with every lookup, a view of the right id but an unexpected class is not reported as
      // missing. It throws ClassCastException on this assignment instead.
      id = R.id.homeHitchcock;
      RelativeLayout homeHitchcock = ViewBindings.findChildViewById(rootView, id);
      if (homeHitchcock == null) {
        break missingId;
      }

      id = R.id.homeHitchcockImg;
      ImageView homeHitchcockImg = ViewBindings.findChildViewById(rootView, id);
      if (homeHitchcockImg == null) {
        break missingId;
      }

      id = R.id.homeInvitation;
      ImageView homeInvitation = ViewBindings.findChildViewById(rootView, id);
      if (homeInvitation == null) {
        break missingId;
      }

      id = R.id.homeNightScene;
      RelativeLayout homeNightScene = ViewBindings.findChildViewById(rootView, id);
      if (homeNightScene == null) {
        break missingId;
      }

      id = R.id.homeNightSceneImg;
      ImageView homeNightSceneImg = ViewBindings.findChildViewById(rootView, id);
      if (homeNightSceneImg == null) {
        break missingId;
      }

      id = R.id.homeOldRepair;
      LinearLayout homeOldRepair = ViewBindings.findChildViewById(rootView, id);
      if (homeOldRepair == null) {
        break missingId;
      }

      id = R.id.homeOldRepairImg;
      ImageView homeOldRepairImg = ViewBindings.findChildViewById(rootView, id);
      if (homeOldRepairImg == null) {
        break missingId;
      }

      id = R.id.homeOpenEyes;
      LinearLayout homeOpenEyes = ViewBindings.findChildViewById(rootView, id);
      if (homeOpenEyes == null) {
        break missingId;
      }

      id = R.id.homeOpenEyesImg;
      ImageView homeOpenEyesImg = ViewBindings.findChildViewById(rootView, id);
      if (homeOpenEyesImg == null) {
        break missingId;
      }

      id = R.id.homePhotoFlow;
      RelativeLayout homePhotoFlow = ViewBindings.findChildViewById(rootView, id);
      if (homePhotoFlow == null) {
        break missingId;
      }

      id = R.id.homePhotoFlowImg;
      ImageView homePhotoFlowImg = ViewBindings.findChildViewById(rootView, id);
      if (homePhotoFlowImg == null) {
        break missingId;
      }

      id = R.id.homePhotoMove;
      RelativeLayout homePhotoMove = ViewBindings.findChildViewById(rootView, id);
      if (homePhotoMove == null) {
        break missingId;
      }

      id = R.id.homePhotoMoveImg;
      ImageView homePhotoMoveImg = ViewBindings.findChildViewById(rootView, id);
      if (homePhotoMoveImg == null) {
        break missingId;
      }

      id = R.id.homePixar;
      RelativeLayout homePixar = ViewBindings.findChildViewById(rootView, id);
      if (homePixar == null) {
        break missingId;
      }

      id = R.id.homePixarImg;
      ImageView homePixarImg = ViewBindings.findChildViewById(rootView, id);
      if (homePixarImg == null) {
        break missingId;
      }

      id = R.id.homeSkinBeauty;
      LinearLayout homeSkinBeauty = ViewBindings.findChildViewById(rootView, id);
      if (homeSkinBeauty == null) {
        break missingId;
      }

      id = R.id.homeSkinBeautyImg;
      ImageView homeSkinBeautyImg = ViewBindings.findChildViewById(rootView, id);
      if (homeSkinBeautyImg == null) {
        break missingId;
      }

      id = R.id.homeStretch;
      LinearLayout homeStretch = ViewBindings.findChildViewById(rootView, id);
      if (homeStretch == null) {
        break missingId;
      }

      id = R.id.homeStretchImg;
      ImageView homeStretchImg = ViewBindings.findChildViewById(rootView, id);
      if (homeStretchImg == null) {
        break missingId;
      }

      // A FrameLayout lookup. Its null check behaves exactly like the others, so an absent
      // homeSuperHd stops binding even though later views such as titleBar may exist.
      id = R.id.homeSuperHd;
      FrameLayout homeSuperHd = ViewBindings.findChildViewById(rootView, id);
      if (homeSuperHd == null) {
        break missingId;
      }

      id = R.id.homeSuperHdImg;
      ImageView homeSuperHdImg = ViewBindings.findChildViewById(rootView, id);
      if (homeSuperHdImg == null) {
        break missingId;
      }

      id = R.id.homeUnblur;
      RelativeLayout homeUnblur = ViewBindings.findChildViewById(rootView, id);
      if (homeUnblur == null) {
        break missingId;
      }

      id = R.id.homeUnblurImg;
      ImageView homeUnblurImg = ViewBindings.findChildViewById(rootView, id);
      if (homeUnblurImg == null) {
        break missingId;
      }

      id = R.id.homeVip;
      LinearLayout homeVip = ViewBindings.findChildViewById(rootView, id);
      if (homeVip == null) {
        break missingId;
      }

      // Uses home_vip_icon. The error message for this view would show that id, not the field name
      // homeVipIcon.
      id = R.id.home_vip_icon;
      ImageView homeVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeVipIcon == null) {
        break missingId;
      }

      // The RecyclerView is found like any other view. Its being found says nothing about whether
      // it has an adapter yet.
      id = R.id.mBannerRecyclerView;
      RecyclerView mBannerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mBannerRecyclerView == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 50 views were found and non-null.
      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast is unchecked up to this point. A non-RelativeLayout root fails only here, after
      // all lookups have already succeeded.
      return new FragmentHomeBinding((RelativeLayout) rootView, fragmentHomeAnimationImg,
          home3dCartoon, home3dCartoonImg, homeAIRepair, homeAngel, homeAngelImg, homeAnimation,
          homeAnimationImg, homeBgRemover, homeBgRemoverImg, homeBlackWhite, homeBlackWhiteImg,
          homeColorBg1, homeColorBg2, homeColorBg3, homeColorBg4, homeDate, homeDemon, homeDemonImg,
          homeDespeckle, homeDespeckleImg, homeEnhance, homeEnhanceImg, homeHitchcock,
          homeHitchcockImg, homeInvitation, homeNightScene, homeNightSceneImg, homeOldRepair,
          homeOldRepairImg, homeOpenEyes, homeOpenEyesImg, homePhotoFlow, homePhotoFlowImg,
          homePhotoMove, homePhotoMoveImg, homePixar, homePixarImg, homeSkinBeauty,
          homeSkinBeautyImg, homeStretch, homeStretchImg, homeSuperHd, homeSuperHdImg, homeUnblur,
          homeUnblurImg, homeVip, homeVipIcon, mBannerRecyclerView, titleBar);
    }
    // Converts the failing numeric id to its resource name in the standard package:type/entry
    // form. For a missing titleBar, the message ends in "<package>:id/titleBar", which points
    // straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as NullPointerException rather than a checked exception, so callers of
    // bind or inflate get no compile-time reminder. Nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
