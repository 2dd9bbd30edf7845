// Stand-in for com.zhpan.bannerview.transform.OverlapPageTransformer of BannerViewPager 3.x (not
// served): pages beside the current one shrink towards minScale, fade towards unSelectedItemAlpha,
// turn by unSelectedItemRotation and slide under the current page, closing the gap by itemGap.
package com.zhpan.bannerview.transform;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class OverlapPageTransformer implements ViewPager2.PageTransformer {
    private final int orientation;
    private final float minScale;
    private final float unSelectedItemRotation;
    private final float unSelectedItemAlpha;
    private final float itemGap;

    public OverlapPageTransformer(int orientation, float minScale, float unSelectedItemRotation,
                                  float unSelectedItemAlpha, float itemGap) {
        this.orientation = orientation;
        this.minScale = minScale;
        this.unSelectedItemRotation = unSelectedItemRotation;
        this.unSelectedItemAlpha = unSelectedItemAlpha;
        this.itemGap = itemGap;
    }

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - unSelectedItemAlpha) * offset);
        page.setElevation(-offset);
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            page.setRotationY(unSelectedItemRotation * -Math.signum(position) * offset);
            float shift = page.getWidth() * (1f - scale) / 2f + itemGap;
            page.setTranslationX(-Math.signum(position) * shift * offset);
        } else {
            page.setRotationX(unSelectedItemRotation * Math.signum(position) * offset);
            float shift = page.getHeight() * (1f - scale) / 2f + itemGap;
            page.setTranslationY(-Math.signum(position) * shift * offset);
        }
    }
}
