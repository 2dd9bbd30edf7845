/*
 * Adapts a list of strings to rows inflated from item_exhibition_vip_process. convert binds
 * nothing, so every row shows the layout unchanged.
 */
package com.example.light_year.view.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.light_year.R;

public class ExhibitionVipProcessAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ExhibitionVipProcessAdapter() {
        // 布局
        super(R.layout.item_exhibition_vip_process);
    }

    /**
     * The item string is not applied to the row.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {


    }
}
