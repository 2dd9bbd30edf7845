/*
 * Binds the activity_picture_process layout, exposing eighteen required child views plus the root
 * as typed final fields. inflate builds the tree, optionally attaches it, and passes it to bind.
 * bind looks each child up by id in a fixed order and builds the binding only when every lookup
 * succeeds. The first missing id stops the chain and is reported by name in a
 * NullPointerException, while a view of the wrong class under a known id ends in
 * ClassCastException.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.light_year.R;
import com.example.light_year.view.home.view.RadiusImageView;

public final class ActivityPictureProcessBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout only at the very end, after all
   * child lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activityPictureProcessBtn;

  /**
   * Typed as the app's RadiusImageView, so bind accepts only that class or a subclass under
   * activity_picture_process_img.
   */
  @NonNull
  public final RadiusImageView activityPictureProcessImg;

  @NonNull
  public final RelativeLayout activityPictureProcessImgLayout;

  @NonNull
  public final RelativeLayout activityPictureProcessReLayout;

  @NonNull
  public final Button activityProcessFailBtn;

  @NonNull
  public final TextView failContentTitle;

  @NonNull
  public final TextView historyContentTitle;

  @NonNull
  public final ImageView pictureProcessBgIcon;

  @NonNull
  public final TextView pictureProcessContinueText;

  @NonNull
  public final TextView pictureProcessFailText;

  @NonNull
  public final RelativeLayout pictureProcessImgBgLayout;

  @NonNull
  public final TextView pictureProcessText;

  @NonNull
  public final LinearLayout pictureProcessTextLayout;

  /**
   * Declared as plain View, so any widget under picture_process_view satisfies bind without a
   * narrowing cast.
   */
  @NonNull
  public final View pictureProcessView;

  @NonNull
  public final RelativeLayout processFailLayout;

  @NonNull
  public final RelativeLayout processHistoryLayout;

  @NonNull
  public final ImageView processImageBg;

  /**
   * Last lookup in bind; finding it non-null is what allows the binding to be built.
   */
  @NonNull
  public final ProgressBar processProgressBar;

  /**
   * Only assigns values. Every argument has already been checked non-null by bind, its only
   * caller, which passes them in the same order as the fields.
   */
  private ActivityPictureProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activityPictureProcessBtn, @NonNull RadiusImageView activityPictureProcessImg,
      @NonNull RelativeLayout activityPictureProcessImgLayout,
      @NonNull RelativeLayout activityPictureProcessReLayout, @NonNull Button activityProcessFailBtn,
      @NonNull TextView failContentTitle, @NonNull TextView historyContentTitle,
      @NonNull ImageView pictureProcessBgIcon, @NonNull TextView pictureProcessContinueText,
      @NonNull TextView pictureProcessFailText, @NonNull RelativeLayout pictureProcessImgBgLayout,
      @NonNull TextView pictureProcessText, @NonNull LinearLayout pictureProcessTextLayout,
      @NonNull View pictureProcessView, @NonNull RelativeLayout processFailLayout,
      @NonNull RelativeLayout processHistoryLayout, @NonNull ImageView processImageBg,
      @NonNull ProgressBar processProgressBar) {
    this.rootView = rootView;
    this.activityPictureProcessBtn = activityPictureProcessBtn;
    this.activityPictureProcessImg = activityPictureProcessImg;
    this.activityPictureProcessImgLayout = activityPictureProcessImgLayout;
    this.activityPictureProcessReLayout = activityPictureProcessReLayout;
    this.activityProcessFailBtn = activityProcessFailBtn;
    this.failContentTitle = failContentTitle;
    this.historyContentTitle = historyContentTitle;
    this.pictureProcessBgIcon = pictureProcessBgIcon;
    this.pictureProcessContinueText = pictureProcessContinueText;
    this.pictureProcessFailText = pictureProcessFailText;
    this.pictureProcessImgBgLayout = pictureProcessImgBgLayout;
    this.pictureProcessText = pictureProcessText;
    this.pictureProcessTextLayout = pictureProcessTextLayout;
    this.pictureProcessView = pictureProcessView;
    this.processFailLayout = processFailLayout;
    this.processHistoryLayout = processHistoryLayout;
    this.processImageBg = processImageBg;
    this.processProgressBar = processProgressBar;
  }

  /**
   * Returns the exact view that was passed to bind, not a fresh lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the inflated root keeps no layout params from a container and stays detached.
   */
  @NonNull
  public static ActivityPictureProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only shapes layout params. The addView
    // below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_picture_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root whether or not it was attached, so binding does not depend on the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPictureProcessBinding bind(@NonNull View rootView) {
    // Each step reassigns id before its lookup so that, on failure, id names the missing view.
    // Because of the nesting, a later id is tried only after every earlier one was found.
    int id = R.id.activity_picture_process_btn;
    Button activityPictureProcessBtn = ViewBindings.findChildViewById(rootView, id);
    if (activityPictureProcessBtn != null) {
      id = R.id.activity_picture_process_img;
      // findChildViewById is generic, so the assignment casts its result; a different view class
      // under this id raises ClassCastException here instead of returning null.
      RadiusImageView activityPictureProcessImg = ViewBindings.findChildViewById(rootView, id);
      if (activityPictureProcessImg != null) {
        id = R.id.activity_picture_process_imgLayout;
        RelativeLayout activityPictureProcessImgLayout = ViewBindings.findChildViewById(rootView, id);
        if (activityPictureProcessImgLayout != null) {
          id = R.id.activity_picture_process_reLayout;
          RelativeLayout activityPictureProcessReLayout = ViewBindings.findChildViewById(rootView, id);
          if (activityPictureProcessReLayout != null) {
            id = R.id.activity_process_fail_btn;
            Button activityProcessFailBtn = ViewBindings.findChildViewById(rootView, id);
            if (activityProcessFailBtn != null) {
              id = R.id.fail_content_title;
              TextView failContentTitle = ViewBindings.findChildViewById(rootView, id);
              if (failContentTitle != null) {
                id = R.id.history_content_title;
                TextView historyContentTitle = ViewBindings.findChildViewById(rootView, id);
                if (historyContentTitle != null) {
                  id = R.id.picture_process_bg_icon;
                  ImageView pictureProcessBgIcon = ViewBindings.findChildViewById(rootView, id);
                  if (pictureProcessBgIcon != null) {
                    id = R.id.picture_process_continue_text;
                    TextView pictureProcessContinueText = ViewBindings.findChildViewById(rootView, id);
                    if (pictureProcessContinueText != null) {
                      id = R.id.picture_process_fail_text;
                      TextView pictureProcessFailText = ViewBindings.findChildViewById(rootView, id);
                      if (pictureProcessFailText != null) {
                        id = R.id.picture_process_img_bg_layout;
                        RelativeLayout pictureProcessImgBgLayout = ViewBindings.findChildViewById(rootView, id);
                        if (pictureProcessImgBgLayout != null) {
                          id = R.id.picture_process_text;
                          TextView pictureProcessText = ViewBindings.findChildViewById(rootView, id);
                          if (pictureProcessText != null) {
                            id = R.id.picture_process_text_layout;
                            LinearLayout pictureProcessTextLayout = ViewBindings.findChildViewById(rootView, id);
                            if (pictureProcessTextLayout != null) {
                              id = R.id.picture_process_view;
                              // Nothing narrows this result beyond View, so this step fails only
                              // when the id is absent.
                              View pictureProcessView = ViewBindings.findChildViewById(rootView, id);
                              if (pictureProcessView != null) {
                                id = R.id.process_fail_layout;
                                RelativeLayout processFailLayout = ViewBindings.findChildViewById(rootView, id);
                                if (processFailLayout != null) {
                                  id = R.id.process_history_layout;
                                  RelativeLayout processHistoryLayout = ViewBindings.findChildViewById(rootView, id);
                                  if (processHistoryLayout != null) {
                                    id = R.id.process_image_bg;
                                    ImageView processImageBg = ViewBindings.findChildViewById(rootView, id);
                                    if (processImageBg != null) {
                                      id = R.id.process_progressBar;
                                      ProgressBar processProgressBar = ViewBindings.findChildViewById(rootView, id);
                                      if (processProgressBar != null) {
                                        // Reached only when all eighteen lookups succeeded. The
                                        // root is cast to RelativeLayout here, so a root of
                                        // another type is detected only after every child has been
                                        // found.
                                        return new ActivityPictureProcessBinding((RelativeLayout) rootView,
                                            activityPictureProcessBtn, activityPictureProcessImg,
                                            activityPictureProcessImgLayout,
                                            activityPictureProcessReLayout, activityProcessFailBtn,
                                            failContentTitle, historyContentTitle, pictureProcessBgIcon,
                                            pictureProcessContinueText, pictureProcessFailText,
                                            pictureProcessImgBgLayout, pictureProcessText,
                                            pictureProcessTextLayout, pictureProcessView, processFailLayout,
                                            processHistoryLayout, processImageBg, processProgressBar);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached on the first null lookup. For example, if picture_process_text is missing, lookups
    // one to eleven succeed, id is left as R.id.picture_process_text, and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
