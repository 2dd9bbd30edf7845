/*
 * Lists membership products and tracks one selected position, which every list using the instance
 * shares. onBindViewHolder fills each row, marks the selected row through the view's selected
 * state, and installs a tap handler. A tap logs the click with Tracker, moves the selection to the
 * holder's current position, rebinds all rows, and passes position, productId and price to the
 * listener when one is set.
 */
package com.example.light_year.view.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;

import java.util.List;

/**
 * Membership products: name, price, subtitle and tag. The first product starts selected; a tap
 * selects a product and reports its position, productId and price. One instance may serve more
 * than one list, which then all show the same selection.
 */
public class CommodityRecyclerAdapter extends RecyclerView.Adapter<CommodityRecyclerAdapter.ViewHolder> {

    private final Context context;
    private final List<SubscriptionStyleBuyBean.Result> list;
    /**
     * Starts at 0, so the first product shows as selected before any tap. Nothing resets it when
     * the list changes.
     */
    private int selectPosition = 0;
    /**
     * Optional. When it is null, taps still move the selection.
     */
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void OnClick(int position, String productId, float productPrice);
    }

    public CommodityRecyclerAdapter(Context context, List<SubscriptionStyleBuyBean.Result> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubscriptionStyleBuyBean.Result item = list.get(position);
        holder.name.setText(item.name);
        // A price of 0 or less gives an empty text. A price of 148.0 is formatted as "148" and put
        // into the commodity_price string.
        holder.price.setText(item.price > 0 ? context.getString(R.string.commodity_price, formatPrice(item.price)) : "");
        setOptionalText(holder.subTitle, item.subTitle);
        setOptionalText(holder.tag, item.tag);
        // Only the row at selectPosition gets true. Every other row is set back to false, which
        // matters because holders are reused.
        holder.itemView.setSelected(position == selectPosition);
        holder.itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            // The bind-time position can be stale after inserts or removals, so the position is
            // read again at tap time. NO_POSITION, such as during a removal, drops the tap.
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            selectPosition = current;
            // Rebinding every row clears the old row's selected state without tracking which row
            // that was.
            notifyDataSetChanged();
            SubscriptionStyleBuyBean.Result chosen = list.get(current);
            if (onClickListener != null) {
                onClickListener.OnClick(current, chosen.productId, chosen.price);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return list == null ? 0 : list.size();
    }

    /**
     * GONE makes an empty subtitle or tag take no space. VISIBLE is set again because a reused
     * view may have been hidden for an earlier item.
     */
    private static void setOptionalText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /** 148.0 gives "148", 12.9 gives "12.9". */
    private static String formatPrice(float price) {
        // The cast drops the fraction, so only whole values pass. 12.9 casts to 12, fails the test
        // and falls through to "12.9".
        if (price == (long) price) {
            return String.valueOf((long) price);
        }
        return String.valueOf(price);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final TextView subTitle;
        final TextView tag;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tvCommodityName);
            price = view.findViewById(R.id.tvCommodityPrice);
            subTitle = view.findViewById(R.id.tvCommoditySubTitle);
            tag = view.findViewById(R.id.tvCommodityTag);
        }
    }
}
