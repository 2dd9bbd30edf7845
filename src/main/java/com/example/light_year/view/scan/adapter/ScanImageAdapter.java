/*
 * Backs a RecyclerView whose first row is always a camera tile and whose later rows are the scan
 * images given to setList, each shifted by one position. Both kinds use the same item layout;
 * binding shows either the camera view or the image view. Taps go to the one listener set through
 * setOnItemClickListener.
 */
package com.example.light_year.view.scan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.light_year.R;
import com.example.light_year.greendao.bean.ScanImage;

import java.util.ArrayList;
import java.util.List;

/** Scan grid: a camera tile first, then the stored scan images. */
public class ScanImageAdapter extends RecyclerView.Adapter<ScanImageAdapter.Holder> {
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;

    private final List<ScanImage> images = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onCameraClick();

        void onImageClick(ScanImage image);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list and redraws every row. The argument must not be null, and later
     * changes to that list object are not seen, because its entries are copied into images.
     */
    public void setList(List<ScanImage> list) {
        images.clear();
        images.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @Override
    public int getItemCount() {
        // One more than the image count, for the camera tile, so an empty list still yields one
        // row.
        return images.size() + 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_image, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Both views' visibility is set in each branch, since a recycled holder may come from
            // a row of the other type.
            holder.camera.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCameraClick();
                }
            });
        } else {
            // Row positions are one ahead of the list: position 3 shows images.get(2).
            ScanImage image = images.get(position - 1);
            holder.camera.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
            // Glide loads into the view as its target, so a new load into a recycled view replaces
            // the one started for its previous row.
            Glide.with(holder.img).load(image.getPath()).into(holder.img);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(image);
                }
            });
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final View camera;

        Holder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_scan_img);
            camera = itemView.findViewById(R.id.item_scan_camera);
        }
    }
}
