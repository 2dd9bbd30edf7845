package com.example.light_year.view.activity;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.light_year.utils.Loger;

/**
 * Grid layout manager for the photo grid. The grid's list is replaced and appended from worker
 * results while a layout may be pending, so an inconsistency found during layout is logged and
 * the layout is retried on the next pass instead of crashing.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "FullyGridLayoutManager";

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Loger.e(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
