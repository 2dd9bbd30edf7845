/*
 * Binds each banner page's drawable id into ivPayBanner of item_pay_banner. The same layout serves
 * every view type.
 */
package com.example.light_year.view.activity.adapter;

import android.content.Context;

import com.example.light_year.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * Pages of the pay popup's banner: one image (a drawable id) each.
 */
public class PayBannerAdapter extends BaseBannerAdapter<Integer> {
    public PayBannerAdapter(Context context) {
    }

    @Override
    protected void bindData(BaseViewHolder<Integer> holder, Integer data, int position, int pageSize) {
        // data is a drawable resource id and is used directly as the image.
        holder.setImageResource(R.id.ivPayBanner, data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_pay_banner;
    }
}
