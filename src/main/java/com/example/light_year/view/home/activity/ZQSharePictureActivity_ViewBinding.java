/*
 * Wires ZQSharePictureActivity's views and clicks for ButterKnife. The constructor looks each id
 * up in a source view and stores the typed views into the activity's fields. It routes the clicks
 * of the save entry, both WeChat entries and the return button to the activity's single OnClick,
 * which tells them apart by view. unbind reverses this by clearing the activity's fields and
 * detaching each listener, and it may run only once.
 */
package com.example.light_year.view.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

/**
 * Binds the share page: result views, the save and two WeChat actions and the return button
 * (clicks go to OnClick).
 */
public class ZQSharePictureActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private ZQSharePictureActivity target;

  /**
   * The four clickable views are kept in these fields only so unbind can detach their listeners.
   * The title, image, video and next button get no click binding and are not kept.
   */
  private View activitySharePictureSaveView;

  private View activitySharePictureWechatView;

  private View activitySharePictureWechat2View;

  private View returnImgView;

  public ZQSharePictureActivity_ViewBinding(ZQSharePictureActivity target) {
    // Binds against the window's decor view, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source must contain every id bound below, since each required lookup fails otherwise. For
   * an activity it is normally the decor view passed on by the one-argument constructor.
   */
  public ZQSharePictureActivity_ViewBinding(final ZQSharePictureActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.activity_share_picture_img, "field 'img'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.activity_share_picture_video, "field 'videoView'", VideoView.class);
    // Lookup and cast are split here because the same view serves both as a typed field and as a
    // click source; the cast throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.activity_share_picture_save, "field 'saveLayout' and method 'OnClick'");
    target.saveLayout = Utils.castView(view, R.id.activity_share_picture_save, "field 'saveLayout'", LinearLayout.class);
    activitySharePictureSaveView = view;
    // Each listener forwards the clicked view itself, so OnClick can switch on its id. The
    // debouncing base class drops a click that arrives while a prior one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_share_picture_wechat, "field 'wechatLayout' and method 'OnClick'");
    target.wechatLayout = Utils.castView(view, R.id.activity_share_picture_wechat, "field 'wechatLayout'", LinearLayout.class);
    activitySharePictureWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_share_picture_wechat2, "field 'wechat2Layout' and method 'OnClick'");
    target.wechat2Layout = Utils.castView(view, R.id.activity_share_picture_wechat2, "field 'wechat2Layout'", LinearLayout.class);
    activitySharePictureWechat2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // nextBtn only gets a field; this binding attaches no click to it.
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.activity_share_picture_next_btn, "field 'nextBtn'", Button.class);
    // The return button gets a click but no field on the activity.
    view = Utils.findRequiredView(source, R.id.return_img, "method 'OnClick'");
    returnImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZQSharePictureActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of touching
    // released views.
    this.target = null;

    target.title = null;
    target.img = null;
    target.videoView = null;
    target.saveLayout = null;
    target.wechatLayout = null;
    target.wechat2Layout = null;
    target.nextBtn = null;

    // Listeners are detached so the views no longer hold the target.
    activitySharePictureSaveView.setOnClickListener(null);
    activitySharePictureSaveView = null;
    activitySharePictureWechatView.setOnClickListener(null);
    activitySharePictureWechatView = null;
    activitySharePictureWechat2View.setOnClickListener(null);
    activitySharePictureWechat2View = null;
    returnImgView.setOnClickListener(null);
    returnImgView = null;
  }
}
