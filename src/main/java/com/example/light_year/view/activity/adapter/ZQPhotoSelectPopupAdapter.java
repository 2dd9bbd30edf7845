/*
 * Lists photo folders in a RecyclerView. Each row shows a folder's name, its first image loaded
 * with Glide and its image count. Taps are passed on by position to an OnItemClickListener set
 * from outside, so the caller looks the folder up in the same list it handed in. The adapter keeps
 * the caller's list reference, so changes to that list appear after the caller notifies the
 * adapter.
 */
package com.example.light_year.view.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.view.activity.bean.ImgFolderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：PopupWindow显示相册文件夹信息适配器
 */
public class ZQPhotoSelectPopupAdapter extends RecyclerView.Adapter<ZQPhotoSelectPopupAdapter.ViewHolder> {

    /**
     * The constructor replaces this with its argument, which may be null; getItemCount counts null
     * as empty.
     */
    private List<ImgFolderBean> imageFolders = new ArrayList<>();
    private Context context;

    public ZQPhotoSelectPopupAdapter(Context context, List<ImgFolderBean> imageFolders) {
        this.context = context;
        this.imageFolders = imageFolders;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params, and the RecyclerView adds it itself.
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.image_processing_popup_adapter, parent, false));//加载布局
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        //绑定数据
        ImgFolderBean imageFolder = imageFolders.get(position);
        holder.name.setText(imageFolder.getName());
        Glide.with(context).load(imageFolder.getFistImgPath())
                .into(holder.img);
        // Appending "" turns the int into text; an int passed alone to setText would be looked up
        // as a string resource id.
        holder.count.setText(imageFolder.getCount() + "");

        //点击item
        holder.layout.setOnClickListener(view -> {
            Tracker.onClick(view);
            // Before setOnItemClickListener is called, a tap only reaches Tracker.onClick.
            if (mItemClickListener!=null){
                mItemClickListener.onItemClick( position);
            }
        });

    }

    //点击item接口
    public interface OnItemClickListener {
        void onItemClick( int position);
    }

    //声明自定义的接口
    private OnItemClickListener mItemClickListener;

    //定义方法并传给外面的使用者
    public void setOnItemClickListener(OnItemClickListener listener) {

        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return imageFolders==null ? 0 : imageFolders.size();
    }

    /**
     * Finds the four child views once per inflated row, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView img;
        TextView name;
        TextView count;
        RelativeLayout layout;

        public ViewHolder(View view){

            super(view);

            img = view.findViewById(R.id.image_processing_popup_adapter_img);
            name = view.findViewById(R.id.image_processing_popup_adapter_name);
            count = view.findViewById(R.id.image_processing_popup_adapter_count);
            layout = view.findViewById(R.id.image_processing_popup_adapter_layout);

        }
    }
}
