/*
 * Binds the activity's fields to views in its layout and wires up clicks. The constructor looks up
 * each view by id, casts it to the field's type and stores it in the activity. For fourteen
 * clickable views it also attaches a debouncing listener that forwards to target.OnClick. It keeps
 * its own reference to each clickable view, so that unbind, which may run only once, can null
 * every field in the activity and detach every listener.
 */
package com.example.light_year.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;
import com.example.light_year.view.home.view.RadiusImageView;

/**
 * Binds the result page: images, video, labels, the subscription prompts and the contrast view. All
 * clicks (images, share, save, prompts, contrast) route to OnClick.
 */
public class ExhibitionPaymentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind clears it, and a null value marks the binding as spent.
   */
  private ExhibitionPaymentActivity target;

  /**
   * References are kept only for views with a click listener, so unbind can remove the listener;
   * views bound without clicks have no field here.
   */
  private View exhibitionPaymentPathView;

  private View exhibitionPaymentResultPathView;

  private View contrastBottomBtnView;

  /**
   * Views bound only for their click, such as this one, exist solely in these references and not
   * as activity fields.
   */
  private View returnImgView;

  private View exhibitionPaymentEnlargeVideoImgView;

  private View exhibitionPaymentShareWechat1View;

  private View exhibitionPaymentShareWechat2View;

  private View contrastCloseView;

  private View exhibitionPaymentBottomLayoutView;

  private View exhibitionPaymentShareSaveView;

  private View subscription0PopupCloseView;

  private View subscription0PopupBuyBtnView;

  private View subscription2PopupCloseView;

  private View subscription2PopupBuyBtnView;

  public ExhibitionPaymentActivity_ViewBinding(ExhibitionPaymentActivity target) {
    // Binds against the window's decor view, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are set one by one, so if a lookup throws, the earlier fields stay set and the later
   * ones and their listeners are never bound.
   */
  public ExhibitionPaymentActivity_ViewBinding(final ExhibitionPaymentActivity target, View source) {
    // Stored for unbind, which reads and then clears it.
    this.target = target;

    // Reused as a scratch variable for each view that also gets a click listener.
    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.pictureLayout = Utils.findRequiredViewAsType(source, R.id.exhibition_payment_top_picture_layout, "field 'pictureLayout'", LinearLayout.class);
    target.pathText = Utils.findRequiredViewAsType(source, R.id.exhibition_payment_path_text, "field 'pathText'", TextView.class);
    // Lookup and cast are split so the same view can both fill the field and receive the listener;
    // the text names the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.exhibition_payment_path, "field 'pathImg' and method 'OnClick'");
    // The field gets the typed view, while the untyped one stays in view for the listener below.
    target.pathImg = Utils.castView(view, R.id.exhibition_payment_path, "field 'pathImg'", RadiusImageView.class);
    exhibitionPaymentPathView = view;
    // ButterKnife's debouncing listener drops a click that arrives while another debounced click
    // is still being handled in the same frame, so a double tap fires OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so OnClick must tell the views apart by id.
        target.OnClick(p0);
      }
    });
    // Plain lookups like this one only fill a field; the view gets no listener and no reference
    // here.
    target.inputText = Utils.findRequiredViewAsType(source, R.id.exhibition_payment_input_text, "field 'inputText'", TextView.class);
    target.resultPathText = Utils.findRequiredViewAsType(source, R.id.exhibition_payment_resultPath_text, "field 'resultPathText'", TextView.class);
    // Same split lookup, cast and listener as for the source image above.
    view = Utils.findRequiredView(source, R.id.exhibition_payment_resultPath, "field 'resultPathImg' and method 'OnClick'");
    target.resultPathImg = Utils.castView(view, R.id.exhibition_payment_resultPath, "field 'resultPathImg'", RadiusImageView.class);
    exhibitionPaymentResultPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.outputText = Utils.findRequiredViewAsType(source, R.id.exhibition_payment_output_text, "field 'outputText'", TextView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.exhibition_payment_video_layout, "field 'videoLayout'", RelativeLayout.class);
    // Three VideoViews are bound: the result video, the contrast video and the subscription video.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.exhibition_payment_video, "field 'videoView'", VideoView.class);
    target.contrastVideo = Utils.findRequiredViewAsType(source, R.id.contrast_video_view, "field 'contrastVideo'", VideoView.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.video_type_text, "field 'typeLayout'", LinearLayout.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.exhibition_payment_type_text, "field 'typeText'", TextView.class);
    target.resolutionText = Utils.findRequiredViewAsType(source, R.id.exhibition_payment_resolution_text, "field 'resolutionText'", TextView.class);
    target.operationText = Utils.findRequiredViewAsType(source, R.id.exhibition_payment_operation_text, "field 'operationText'", TextView.class);
    // Binds the container of the picture section; its id differs from the field name, so search by
    // id when changing the layout.
    target.pictureContentLayout = Utils.findRequiredViewAsType(source, R.id.picture_layout_show, "field 'pictureContentLayout'", LinearLayout.class);
    // The subscription2 fields bind one prompt's content: a layout, an image, a title and a video.
    target.subscription2ContentLayout = Utils.findRequiredViewAsType(source, R.id.subscription2_top_layout, "field 'subscription2ContentLayout'", RelativeLayout.class);
    target.subscription2Image = Utils.findRequiredViewAsType(source, R.id.exhibition_subscription_top_img, "field 'subscription2Image'", ImageView.class);
    target.subscription2TitleText = Utils.findRequiredViewAsType(source, R.id.subscription2_content_title, "field 'subscription2TitleText'", TextView.class);
    target.subscription2Video = Utils.findRequiredViewAsType(source, R.id.exhibition_subscription2_video, "field 'subscription2Video'", VideoView.class);
    // The three improvement rows each bind a label and its layout as a pair.
    target.contrastImprovedText = Utils.findRequiredViewAsType(source, R.id.contrast_improved_text, "field 'contrastImprovedText'", TextView.class);
    target.contrastImprovedLayout = Utils.findRequiredViewAsType(source, R.id.contrast_improved_layout, "field 'contrastImprovedLayout'", LinearLayout.class);
    target.qualityImprovedText = Utils.findRequiredViewAsType(source, R.id.quality_improved_text, "field 'qualityImprovedText'", TextView.class);
    target.qualityImprovedLayout = Utils.findRequiredViewAsType(source, R.id.quality_improved_layout, "field 'qualityImprovedLayout'", LinearLayout.class);
    target.colorRecoveredText = Utils.findRequiredViewAsType(source, R.id.color_recovered_text, "field 'colorRecoveredText'", TextView.class);
    target.colorRecoveredLayout = Utils.findRequiredViewAsType(source, R.id.color_recovered_layout, "field 'colorRecoveredLayout'", LinearLayout.class);
    target.adjustText = Utils.findRequiredViewAsType(source, R.id.exhibition_payment_adjust_text, "field 'adjustText'", TextView.class);
    target.dehazeText = Utils.findRequiredViewAsType(source, R.id.exhibition_payment_dehaze_text, "field 'dehazeText'", TextView.class);
    // Bound as a plain View, so any view type under this id passes the cast.
    target.contrastLayout = Utils.findRequiredViewAsType(source, R.id.contrast_layout, "field 'contrastLayout'", View.class);
    // The contrast view binds the result image, the source image and a blurred image as separate
    // ImageViews.
    target.contrastResultPathImg = Utils.findRequiredViewAsType(source, R.id.contrast_resultPath, "field 'contrastResultPathImg'", ImageView.class);
    target.contrastPathImg = Utils.findRequiredViewAsType(source, R.id.contrast_path, "field 'contrastPathImg'", ImageView.class);
    target.gaussianBlurImg = Utils.findRequiredViewAsType(source, R.id.contrast_gaussian_blur, "field 'gaussianBlurImg'", ImageView.class);
    target.contrastMaxLayout = Utils.findRequiredViewAsType(source, R.id.contrast_max_layout, "field 'contrastMaxLayout'", RelativeLayout.class);
    target.pathLayout = Utils.findRequiredViewAsType(source, R.id.contrast_pathLayout, "field 'pathLayout'", LinearLayout.class);
    target.resultPathLayout = Utils.findRequiredViewAsType(source, R.id.contrast_resultPathLayout, "field 'resultPathLayout'", RelativeLayout.class);
    // The drag handle gets no click listener from this binding.
    target.contrastDrag = Utils.findRequiredViewAsType(source, R.id.contrast_bottomDrag, "field 'contrastDrag'", ImageView.class);
    // The contrast button is the only Button-typed field, and it also forwards its clicks.
    view = Utils.findRequiredView(source, R.id.contrast_bottom_btn, "field 'contrastBottomBtn' and method 'OnClick'");
    target.contrastBottomBtn = Utils.castView(view, R.id.contrast_bottom_btn, "field 'contrastBottomBtn'", Button.class);
    contrastBottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // No listener is set on this view, unlike the contrast button before it.
    target.bottomContentBtn = Utils.findRequiredViewAsType(source, R.id.exhibition_payment_bottom_content_btn, "field 'bottomContentBtn'", TextView.class);
    target.contrastVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_visibility_layout, "field 'contrastVideoLayout'", RelativeLayout.class);
    target.contrastVisibilityLayout = Utils.findRequiredViewAsType(source, R.id.contrast_visibility_layout, "field 'contrastVisibilityLayout'", RelativeLayout.class);
    target.maxLayout = Utils.findRequiredViewAsType(source, R.id.exhibition_payment_max_layout, "field 'maxLayout'", RelativeLayout.class);
    // Both subscription layouts are bound as plain View, so the cast accepts any view type.
    target.subscriptionLayout0 = Utils.findRequiredViewAsType(source, R.id.exhibition_subscription_layout0, "field 'subscriptionLayout0'", View.class);
    target.subscriptionLayout2 = Utils.findRequiredViewAsType(source, R.id.exhibition_subscription_layout2, "field 'subscriptionLayout2'", View.class);
    // The CardView type requires the androidx CardView under this id.
    target.cvSubscribe = Utils.findRequiredViewAsType(source, R.id.cvSubscribe, "field 'cvSubscribe'", CardView.class);
    // Only a method is bound here, so no activity field is set; the view is kept just for its
    // listener.
    view = Utils.findRequiredView(source, R.id.return_img, "method 'OnClick'");
    returnImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exhibition_payment_enlarge_video_img, "method 'OnClick'");
    exhibitionPaymentEnlargeVideoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The two share buttons get separate listeners but the same handler, OnClick.
    view = Utils.findRequiredView(source, R.id.exhibition_payment_share_wechat1, "method 'OnClick'");
    exhibitionPaymentShareWechat1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exhibition_payment_share_wechat2, "method 'OnClick'");
    exhibitionPaymentShareWechat2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Closing the contrast view also goes through OnClick.
    view = Utils.findRequiredView(source, R.id.contrast_close, "method 'OnClick'");
    contrastCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // A whole layout is made clickable here, so taps inside it that no clickable child takes reach
    // OnClick.
    view = Utils.findRequiredView(source, R.id.exhibition_payment_bottom_layout, "method 'OnClick'");
    exhibitionPaymentBottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The save button shares its handler with the share buttons.
    view = Utils.findRequiredView(source, R.id.exhibition_payment_share_save, "method 'OnClick'");
    exhibitionPaymentShareSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each subscription prompt has a close view and a buy view, and all four forward to the same
    // OnClick.
    view = Utils.findRequiredView(source, R.id.subscription0_popup_close, "method 'OnClick'");
    subscription0PopupCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscription0_popup_buy_btn, "method 'OnClick'");
    subscription0PopupBuyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscription2_popup_close, "method 'OnClick'");
    subscription2PopupCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscription2_popup_buy_btn, "method 'OnClick'");
    subscription2PopupBuyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are.
    ExhibitionPaymentActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call finds null and throws, even if this one fails midway.
    this.target = null;

    // Every field set in the constructor is nulled, in the same order, so the activity no longer
    // references the views; a field added to the constructor needs a line here too.
    target.titleText = null;
    target.titleLayout = null;
    target.pictureLayout = null;
    target.pathText = null;
    target.pathImg = null;
    target.inputText = null;
    target.resultPathText = null;
    target.resultPathImg = null;
    target.outputText = null;
    target.videoLayout = null;
    target.videoView = null;
    target.contrastVideo = null;
    target.typeLayout = null;
    target.typeText = null;
    target.resolutionText = null;
    target.operationText = null;
    target.pictureContentLayout = null;
    target.subscription2ContentLayout = null;
    target.subscription2Image = null;
    target.subscription2TitleText = null;
    target.subscription2Video = null;
    target.contrastImprovedText = null;
    target.contrastImprovedLayout = null;
    target.qualityImprovedText = null;
    target.qualityImprovedLayout = null;
    target.colorRecoveredText = null;
    target.colorRecoveredLayout = null;
    target.adjustText = null;
    target.dehazeText = null;
    target.contrastLayout = null;
    target.contrastResultPathImg = null;
    target.contrastPathImg = null;
    target.gaussianBlurImg = null;
    target.contrastMaxLayout = null;
    target.pathLayout = null;
    target.resultPathLayout = null;
    target.contrastDrag = null;
    target.contrastBottomBtn = null;
    target.bottomContentBtn = null;
    target.contrastVideoLayout = null;
    target.contrastVisibilityLayout = null;
    target.maxLayout = null;
    target.subscriptionLayout0 = null;
    target.subscriptionLayout2 = null;
    target.cvSubscribe = null;

    // Listeners are detached so the views no longer hold the target.
    exhibitionPaymentPathView.setOnClickListener(null);
    // Each reference is dropped after its listener is removed; the order of the pairs does not
    // matter.
    exhibitionPaymentPathView = null;
    exhibitionPaymentResultPathView.setOnClickListener(null);
    exhibitionPaymentResultPathView = null;
    // The activity's contrastBottomBtn field is already null here, so the stored reference is what
    // allows the detach.
    contrastBottomBtnView.setOnClickListener(null);
    contrastBottomBtnView = null;
    // Views with no activity field, like this one, can only be reached through these references.
    returnImgView.setOnClickListener(null);
    returnImgView = null;
    exhibitionPaymentEnlargeVideoImgView.setOnClickListener(null);
    exhibitionPaymentEnlargeVideoImgView = null;
    exhibitionPaymentShareWechat1View.setOnClickListener(null);
    exhibitionPaymentShareWechat1View = null;
    exhibitionPaymentShareWechat2View.setOnClickListener(null);
    exhibitionPaymentShareWechat2View = null;
    contrastCloseView.setOnClickListener(null);
    contrastCloseView = null;
    exhibitionPaymentBottomLayoutView.setOnClickListener(null);
    exhibitionPaymentBottomLayoutView = null;
    exhibitionPaymentShareSaveView.setOnClickListener(null);
    exhibitionPaymentShareSaveView = null;
    subscription0PopupCloseView.setOnClickListener(null);
    subscription0PopupCloseView = null;
    subscription0PopupBuyBtnView.setOnClickListener(null);
    subscription0PopupBuyBtnView = null;
    subscription2PopupCloseView.setOnClickListener(null);
    subscription2PopupCloseView = null;
    subscription2PopupBuyBtnView.setOnClickListener(null);
    // After this the binding holds nothing, and the activity's bound fields are all null.
    subscription2PopupBuyBtnView = null;
  }
}
