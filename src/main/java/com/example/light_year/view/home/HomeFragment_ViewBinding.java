/*
 * Binds HomeFragment's layout by looking up each required child of a root view, storing typed
 * references in the fragment's fields and routing clicks on 22 views to the fragment's single
 * OnClick(View) method. The constructor does all lookups and listener wiring at once, and it keeps
 * its own references to the clickable views so they can be detached later. unbind() reverses that
 * work: it clears the fragment's fields, removes every click listener and drops the stored views.
 * The fragment and this object share state through the fragment's fields, so the constructor must
 * run after the layout exists and unbind() must run at most once.
 */
package com.example.light_year.view.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the fragment while bound; a null target marks the binding as already released, which is
 * what unbind() checks to reject a second call.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of the 22 view fields keeps a clickable view so that unbind() can remove its listener,
   * including the 15 that are never exposed through a fragment field.
   */
  private View view7f0a0235;

  private View view7f0a021e;

  private View view7f0a0223;

  private View view7f0a0215;

  private View view7f0a0233;

  private View view7f0a020f;

  private View view7f0a0222;

  private View view7f0a0237;

  private View view7f0a0225;

  private View view7f0a0217;

  private View view7f0a0231;

  private View view7f0a022f;

  private View view7f0a021c;

  private View view7f0a0227;

  private View view7f0a022b;

  private View view7f0a0220;

  private View view7f0a0229;

  private View view7f0a0212;

  private View view7f0a022d;

  private View view7f0a020d;

  private View view7f0a0210;

  private View view7f0a021a;

  /**
   * The source view must already contain every id looked up below; ButterKnife's Utils throws an
   * IllegalStateException naming the quoted field or method when a view is missing or has an
   * unexpected type, so a layout change surfaces here rather than as a later null dereference.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is assigned, cast into the fragment, saved in its own
    // field and given a listener before being overwritten by the next lookup.
    View view;
    // A field-only view is found and cast in one call; the quoted text appears only in the
    // exception message if the lookup fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.homeDate = Utils.findRequiredViewAsType(source, R.id.homeDate, "field 'homeDate'", TextView.class);
    target.vipIcon = Utils.findRequiredViewAsType(source, R.id.home_vip_icon, "field 'vipIcon'", ImageView.class);
    target.mBannerRecyclerView = Utils.findRequiredViewAsType(source, R.id.mBannerRecyclerView, "field 'mBannerRecyclerView'", RecyclerView.class);
    // The description lists both the field and OnClick because this single view serves as an
    // injected field and as a click source.
    view = Utils.findRequiredView(source, R.id.homeUnblur, "field 'homeUnblur' and method 'OnClick'");
    target.homeUnblur = Utils.castView(view, R.id.homeUnblur, "field 'homeUnblur'", RelativeLayout.class);
    // The reference must be saved here, because the local variable is overwritten by the next
    // lookup and unbind() needs this exact view to clear its listener.
    view7f0a0235 = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs, so a fast double
    // tap on a card does not deliver two calls to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method with the clicked view, so
        // OnClick has to tell the cards apart from the view it receives, for example by its id.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeEnhance, "field 'homeEnhance' and method 'OnClick'");
    target.homeEnhance = Utils.castView(view, R.id.homeEnhance, "field 'homeEnhance'", RelativeLayout.class);
    view7f0a021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeNightScene, "field 'homeNightScene' and method 'OnClick'");
    target.homeNightScene = Utils.castView(view, R.id.homeNightScene, "field 'homeNightScene'", RelativeLayout.class);
    view7f0a0223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeBgRemover, "field 'homeBgRemover' and method 'OnClick'");
    target.homeBgRemover = Utils.castView(view, R.id.homeBgRemover, "field 'homeBgRemover'", RelativeLayout.class);
    view7f0a0215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeSuperHd, "field 'homeSuperHd' and method 'OnClick'");
    // Unlike the neighbouring cards, this view is cast to FrameLayout; the fragment field must
    // have a matching type or castView fails at bind time.
    target.homeSuperHd = Utils.castView(view, R.id.homeSuperHd, "field 'homeSuperHd'", FrameLayout.class);
    view7f0a0233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Cast to LinearLayout; changing this view's container type in the layout requires changing
    // both this cast and the fragment field.
    view = Utils.findRequiredView(source, R.id.homeAIRepair, "field 'homeAIRepair' and method 'OnClick'");
    target.homeAIRepair = Utils.castView(view, R.id.homeAIRepair, "field 'homeAIRepair'", LinearLayout.class);
    view7f0a020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // A GifImageView, so the layout must use that widget for this id, not a plain ImageView.
    target.animationImg = Utils.findRequiredViewAsType(source, R.id.fragment_home_animation_img, "field 'animationImg'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.homeInvitation, "field 'homeInvitation' and method 'OnClick'");
    target.homeInvitation = Utils.castView(view, R.id.homeInvitation, "field 'homeInvitation'", ImageView.class);
    view7f0a0222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These 19 image views only receive field references and get no listeners; the fragment can
    // change their content, but taps on them reach OnClick only if they land inside one of the
    // clickable parent views.
    target.homeOldRepairImg = Utils.findRequiredViewAsType(source, R.id.homeOldRepairImg, "field 'homeOldRepairImg'", ImageView.class);
    target.homeBlackWhiteImg = Utils.findRequiredViewAsType(source, R.id.homeBlackWhiteImg, "field 'homeBlackWhiteImg'", ImageView.class);
    target.homeUnblurImg = Utils.findRequiredViewAsType(source, R.id.homeUnblurImg, "field 'homeUnblurImg'", ImageView.class);
    target.homeEnhanceImg = Utils.findRequiredViewAsType(source, R.id.homeEnhanceImg, "field 'homeEnhanceImg'", ImageView.class);
    target.homeNightSceneImg = Utils.findRequiredViewAsType(source, R.id.homeNightSceneImg, "field 'homeNightSceneImg'", ImageView.class);
    target.homeBgRemoverImg = Utils.findRequiredViewAsType(source, R.id.homeBgRemoverImg, "field 'homeBgRemoverImg'", ImageView.class);
    target.homeSuperHdImg = Utils.findRequiredViewAsType(source, R.id.homeSuperHdImg, "field 'homeSuperHdImg'", ImageView.class);
    target.homeStretchImg = Utils.findRequiredViewAsType(source, R.id.homeStretchImg, "field 'homeStretchImg'", ImageView.class);
    target.homeSkinBeautyImg = Utils.findRequiredViewAsType(source, R.id.homeSkinBeautyImg, "field 'homeSkinBeautyImg'", ImageView.class);
    target.homeDespeckleImg = Utils.findRequiredViewAsType(source, R.id.homeDespeckleImg, "field 'homeDespeckleImg'", ImageView.class);
    target.homeOpenEyesImg = Utils.findRequiredViewAsType(source, R.id.homeOpenEyesImg, "field 'homeOpenEyesImg'", ImageView.class);
    target.homePhotoMoveImg = Utils.findRequiredViewAsType(source, R.id.homePhotoMoveImg, "field 'homePhotoMoveImg'", ImageView.class);
    target.homeHitchcockImg = Utils.findRequiredViewAsType(source, R.id.homeHitchcockImg, "field 'homeHitchcockImg'", ImageView.class);
    target.homePhotoFlowImg = Utils.findRequiredViewAsType(source, R.id.homePhotoFlowImg, "field 'homePhotoFlowImg'", ImageView.class);
    target.homeAnimationImg = Utils.findRequiredViewAsType(source, R.id.homeAnimationImg, "field 'homeAnimationImg'", ImageView.class);
    target.homePixarImg = Utils.findRequiredViewAsType(source, R.id.homePixarImg, "field 'homePixarImg'", ImageView.class);
    target.home3dCartoonImg = Utils.findRequiredViewAsType(source, R.id.home3dCartoonImg, "field 'home3dCartoonImg'", ImageView.class);
    target.homeAngelImg = Utils.findRequiredViewAsType(source, R.id.homeAngelImg, "field 'homeAngelImg'", ImageView.class);
    target.homeDemonImg = Utils.findRequiredViewAsType(source, R.id.homeDemonImg, "field 'homeDemonImg'", ImageView.class);
    // From here on, each clickable view is only found and wired; the fragment gets no field for
    // it, so the reference kept in this object is the only handle to it.
    view = Utils.findRequiredView(source, R.id.homeVip, "method 'OnClick'");
    // Stored for the same reason as the exposed cards: unbind() needs it to remove the listener.
    view7f0a0237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeOldRepair, "method 'OnClick'");
    view7f0a0225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeBlackWhite, "method 'OnClick'");
    view7f0a0217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeStretch, "method 'OnClick'");
    view7f0a0231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeSkinBeauty, "method 'OnClick'");
    view7f0a022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeDespeckle, "method 'OnClick'");
    view7f0a021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeOpenEyes, "method 'OnClick'");
    view7f0a0227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homePhotoMove, "method 'OnClick'");
    view7f0a022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeHitchcock, "method 'OnClick'");
    view7f0a0220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homePhotoFlow, "method 'OnClick'");
    view7f0a0229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeAnimation, "method 'OnClick'");
    view7f0a0212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homePixar, "method 'OnClick'");
    view7f0a022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home3dCartoon, "method 'OnClick'");
    view7f0a020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeAngel, "method 'OnClick'");
    view7f0a0210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // This is the last lookup; the constructor handles the ids one after another with no rollback,
    // so if any lookup throws, the fragment is left with only some fields set and some listeners
    // attached.
    view = Utils.findRequiredView(source, R.id.homeDemon, "method 'OnClick'");
    view7f0a021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Releases the views so the fragment holds no references to a destroyed view hierarchy; calling
   * it a second time throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // A local copy is taken because the field is cleared right away, and the clearing steps below
    // still need the fragment.
    HomeFragment target = this.target;
    // The null check turns a repeated unbind() into an IllegalStateException, which rules out a
    // double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as released even if a later
    // step throws.
    this.target = null;

    // All 31 fields assigned in the constructor are set to null here, covering the field-only
    // views and the seven clickable views that were also injected.
    target.titleBar = null;
    target.homeDate = null;
    target.vipIcon = null;
    target.mBannerRecyclerView = null;
    target.homeUnblur = null;
    target.homeEnhance = null;
    target.homeNightScene = null;
    target.homeBgRemover = null;
    target.homeSuperHd = null;
    target.homeAIRepair = null;
    target.animationImg = null;
    target.homeInvitation = null;
    target.homeOldRepairImg = null;
    target.homeBlackWhiteImg = null;
    target.homeUnblurImg = null;
    target.homeEnhanceImg = null;
    target.homeNightSceneImg = null;
    target.homeBgRemoverImg = null;
    target.homeSuperHdImg = null;
    target.homeStretchImg = null;
    target.homeSkinBeautyImg = null;
    target.homeDespeckleImg = null;
    target.homeOpenEyesImg = null;
    target.homePhotoMoveImg = null;
    target.homeHitchcockImg = null;
    target.homePhotoFlowImg = null;
    target.homeAnimationImg = null;
    target.homePixarImg = null;
    target.home3dCartoonImg = null;
    target.homeAngelImg = null;
    target.homeDemonImg = null;

    // Listeners are removed one by one for all 22 stored views. Each anonymous listener holds the
    // fragment it was created with, so leaving them attached would keep the fragment reachable
    // from the views.
    view7f0a0235.setOnClickListener(null);
    view7f0a0235 = null;
    view7f0a021e.setOnClickListener(null);
    view7f0a021e = null;
    view7f0a0223.setOnClickListener(null);
    view7f0a0223 = null;
    view7f0a0215.setOnClickListener(null);
    view7f0a0215 = null;
    view7f0a0233.setOnClickListener(null);
    view7f0a0233 = null;
    view7f0a020f.setOnClickListener(null);
    view7f0a020f = null;
    view7f0a0222.setOnClickListener(null);
    view7f0a0222 = null;
    view7f0a0237.setOnClickListener(null);
    view7f0a0237 = null;
    view7f0a0225.setOnClickListener(null);
    view7f0a0225 = null;
    view7f0a0217.setOnClickListener(null);
    view7f0a0217 = null;
    view7f0a0231.setOnClickListener(null);
    view7f0a0231 = null;
    view7f0a022f.setOnClickListener(null);
    view7f0a022f = null;
    view7f0a021c.setOnClickListener(null);
    view7f0a021c = null;
    view7f0a0227.setOnClickListener(null);
    view7f0a0227 = null;
    view7f0a022b.setOnClickListener(null);
    view7f0a022b = null;
    view7f0a0220.setOnClickListener(null);
    view7f0a0220 = null;
    view7f0a0229.setOnClickListener(null);
    view7f0a0229 = null;
    view7f0a0212.setOnClickListener(null);
    view7f0a0212 = null;
    view7f0a022d.setOnClickListener(null);
    view7f0a022d = null;
    view7f0a020d.setOnClickListener(null);
    view7f0a020d = null;
    view7f0a0210.setOnClickListener(null);
    view7f0a0210 = null;
    // The last detach in the sequence; a clickable view added to the constructor needs a matching
    // field and a matching pair of lines here, or its listener stays attached after unbind().
    view7f0a021a.setOnClickListener(null);
    view7f0a021a = null;
  }
}
