/*
 * Feeds a RecyclerView with a fixed set of banner pages built from three parallel resource arrays,
 * one entry per page at the same index. onCreateViewHolder inflates a banner item and
 * onBindViewHolder fills it by position. A tap is forwarded to the listener given through
 * setOnItemClickListener.
 */
package com.example.light_year.view.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;

/**
 * Home banner pages, one screen wide each (the home tab snaps them): old-photo repair first, then
 * the scan tab. A tap reports the page's position.
 */
public class HomeRecyclerBannerAdapter extends RecyclerView.Adapter<HomeRecyclerBannerAdapter.ViewHolder> {

    /**
     * IMAGES, TITLES and SUBTITLES must have the same length, since the count comes from IMAGES
     * alone and binding indexes all three by position. With two entries, position 1 gets the
     * second element of each array.
     */
    private static final int[] IMAGES = {R.drawable.home_banner_repair_bg, R.drawable.home_banner_scan_bg};
    private static final int[] TITLES = {R.string.home_banner_repair_title, R.string.home_banner_scan_title};
    private static final int[] SUBTITLES = {R.string.home_banner_repair_subtitle, R.string.home_banner_scan_subtitle};

    private final Activity activity;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public HomeRecyclerBannerAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.image.setImageResource(IMAGES[position]);
        holder.title.setText(TITLES[position]);
        holder.subtitle.setText(SUBTITLES[position]);
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives it; with none set, the tap is only passed to the tracker.
        holder.itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            // The position is re-read at tap time rather than captured at bind time, so it matches
            // the holder's current place. NO_POSITION, seen while the item is being removed or
            // laid out again, is dropped.
            int adapterPosition = holder.getAdapterPosition();
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return IMAGES.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView subtitle;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivHomeBanner);
            title = view.findViewById(R.id.tvHomeBannerTitle);
            subtitle = view.findViewById(R.id.tvHomeBannerSubtitle);
        }
    }
}
