package com.example.light_year.view.history.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.light_year.R;
import com.example.light_year.constans.Constant;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.utils.BitmapUtils;

/**
 * Processed records: a finished one shows its result, a pending one its original and the
 * processing state.
 */
public class HistoryAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    public HistoryAdapter() {
        super(R.layout.item_history);
    }

    /** Finished once the processing stored a result. */
    public static boolean isFinished(User user) {
        return user.getResultPath() != null && user.getResultPath().length() > 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, User user) {
        boolean finished = isFinished(user);
        holder.setText(R.id.item_history_type, Constant.getProcessTypeString(getContext(), user.getType()));
        holder.setText(R.id.item_history_time, user.getTime() == null ? "" : user.getTime());
        holder.setText(R.id.item_history_state, finished ? R.string.history_state_done : R.string.history_state_processing);
        ImageView img = holder.getView(R.id.item_history_img);
        // A result longer than 300 characters is an encoded bitmap, as on the result page.
        if (finished && user.getResultPath().length() > 300) {
            Glide.with(getContext()).load(BitmapUtils.stringToBitmap(user.getResultPath())).into(img);
        } else {
            Glide.with(getContext()).load(finished ? user.getResultPath() : user.getPath()).into(img);
        }
    }
}
