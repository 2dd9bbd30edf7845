/*
 * Shows HD upscale jobs, one row per chosen photo. Items are mutable: the caller changes state,
 * resultPath and id on an Item and has it rebound. convert always loads the original image. It
 * loads the result image only when the state is done; otherwise it clears that image and shows a
 * processing or failed label.
 */
package com.example.light_year.view.activity.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.light_year.R;

import java.util.List;

/** HD upscale page: each chosen photo beside its result, or its processing state. */
public class HdAmplificationAdapter extends BaseQuickAdapter<HdAmplificationAdapter.Item, BaseViewHolder> {

    public static final int STATE_PROCESSING = 0;
    public static final int STATE_DONE = 1;
    public static final int STATE_FAILED = 2;

    /** One chosen photo and its processing job. */
    public static class Item {
        public final String path;
        public final String processId;
        /**
         * New items start as processing. The three states are 0, 1 and 2.
         */
        public int state = STATE_PROCESSING;
        /** User row of the result, once done. */
        public long id = -1;
        /**
         * Read only when state is STATE_DONE.
         */
        public String resultPath;

        public Item(String path, String processId) {
            this.path = path;
            this.processId = processId;
        }
    }

    public HdAmplificationAdapter(List<Item> items) {
        super(R.layout.item_hd_amplification, items);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Item item) {
        Glide.with(getContext()).load(item.path).into((ImageView) holder.getView(R.id.item_hd_origin));
        ImageView result = holder.getView(R.id.item_hd_result);
        if (item.state == STATE_DONE) {
            Glide.with(getContext()).load(item.resultPath).into(result);
            holder.setText(R.id.item_hd_state, R.string.hd_state_done);
        } else {
            // Clearing matters because holders are reused: without it, a row still processing
            // could keep another row's finished image. Every state except 2 that is not done,
            // including 0, shows processing.
            Glide.with(getContext()).clear(result);
            holder.setText(R.id.item_hd_state, item.state == STATE_FAILED ? R.string.hd_state_failed : R.string.hd_state_processing);
        }
    }
}
