package com.example.light_year.view.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.light_year.R;
import com.example.light_year.view.activity.bean.AlbumBean;

import java.util.ArrayList;

/**
 * Photo selection grid: camera tile, demo before/after tiles, suggested photos and ordinary photos
 * (AlbumBean.type 0 to 3), paged by the load-more module. In multi-select mode up to selectCount
 * photos are chosen; each chosen cell shows its order number.
 */
public class ZQPhotoSelectAdapter extends BaseMultiItemQuickAdapter<AlbumBean, BaseViewHolder> implements LoadMoreModule {

    private final ArrayList<AlbumBean> selectList = new ArrayList<>();
    private int selectCount = 1;

    public ZQPhotoSelectAdapter() {
        super(null);
        addItemType(AlbumBean.TYPE_CAMERA, R.layout.item_photo_select_camera);
        addItemType(AlbumBean.TYPE_DEMO, R.layout.item_photo_select_demo);
        addItemType(AlbumBean.TYPE_SUGGEST, R.layout.item_photo_select_photo);
        addItemType(AlbumBean.TYPE_PHOTO, R.layout.item_photo_select_photo);
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    /**
     * Toggles the photo at position. Returns false, changing nothing, when it is not chosen yet and
     * selectCount photos already are.
     */
    public boolean select(int position) {
        AlbumBean bean = getItem(position);
        if (selectList.remove(bean)) {
            // Order numbers of the later choices move down by one.
            notifyItemRangeChanged(getHeaderLayoutCount(), getData().size());
            return true;
        }
        if (selectList.size() >= selectCount) {
            return false;
        }
        selectList.add(bean);
        notifyItemChanged(position + getHeaderLayoutCount());
        return true;
    }

    /** The chosen photos in the order they were chosen. */
    public ArrayList<AlbumBean> getSelectList() {
        return new ArrayList<>(selectList);
    }

    public void resetSelect() {
        selectList.clear();
        notifyItemRangeChanged(getHeaderLayoutCount(), getData().size());
    }

    @Override
    protected void convert(BaseViewHolder holder, AlbumBean item) {
        switch (holder.getItemViewType()) {
            case AlbumBean.TYPE_CAMERA:
                break;
            case AlbumBean.TYPE_DEMO:
                Glide.with(getContext()).load(item.resSrcId).centerCrop().into((ImageView) holder.getView(R.id.ivDemoBefore));
                Glide.with(getContext()).load(item.resDstId).centerCrop().into((ImageView) holder.getView(R.id.ivDemoAfter));
                break;
            default:
                Glide.with(getContext()).load(item.path).centerCrop().into((ImageView) holder.getView(R.id.ivPhoto));
                holder.setGone(R.id.tvSuggest, item.type != AlbumBean.TYPE_SUGGEST);
                TextView number = holder.getView(R.id.tvSelectNum);
                if (selectCount > 1) {
                    number.setVisibility(View.VISIBLE);
                    int index = selectList.indexOf(item);
                    number.setSelected(index >= 0);
                    number.setText(index >= 0 ? String.valueOf(index + 1) : "");
                } else {
                    number.setVisibility(View.GONE);
                }
                break;
        }
    }
}
