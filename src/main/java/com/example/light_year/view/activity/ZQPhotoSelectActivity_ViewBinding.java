/*
 * Binds the picker activity's views and clicks from a root view. It looks up six required views
 * into the target's fields and sends clicks on the confirm, return and album views to
 * target.OnClick through debouncing listeners. unbind clears those fields and listeners, and it
 * can run only once; a second call throws IllegalStateException.
 */
package com.example.light_year.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class ZQPhotoSelectActivity_ViewBinding implements Unbinder {
    private ZQPhotoSelectActivity target;

    private View tvConfirmView;
    private View returnImgView;
    private View tvAlbumView;

    public ZQPhotoSelectActivity_ViewBinding(ZQPhotoSelectActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ZQPhotoSelectActivity_ViewBinding(ZQPhotoSelectActivity target, View source) {
        this.target = target;

        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'relativeLayout'", RelativeLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleText'", TextView.class);
        // tvConfirm is both a field and a click source, so one lookup serves both and is then
        // cast.
        View view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'OnClick'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
        // OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.llBannerAd = Utils.findRequiredViewAsType(source, R.id.llBannerAd, "field 'llBannerAd'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.return_img, "method 'OnClick'");
        returnImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAlbum, "method 'OnClick'");
        tvAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZQPhotoSelectActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.relativeLayout = null;
        target.titleLayout = null;
        target.titleText = null;
        target.tvConfirm = null;
        target.llBannerAd = null;
        target.recyclerView = null;

        // Removing the listeners stops the views from calling into the released activity.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        returnImgView.setOnClickListener(null);
        returnImgView = null;
        tvAlbumView.setOnClickListener(null);
        tvAlbumView = null;
    }
}
