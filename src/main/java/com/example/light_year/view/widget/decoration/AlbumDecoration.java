/*
 * Gives each grid cell left, right, top and bottom offsets so that every column ends up the same
 * width and every gap matches. The column is the adapter position modulo spanCount, and each
 * column takes a share of the spacing that shifts across the row.
 */
package com.example.light_year.view.widget.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid with spanCount columns. spacing is in dp; with includeEdge
 * the outer edges get the same gap as the inner ones.
 */
public class AlbumDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public AlbumDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        // Converted once from dp to pixels with the system display density.
        this.spacing = Math.round(spacing * Resources.getSystem().getDisplayMetrics().density);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, keeps its offsets unchanged.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // With 3 columns, spacing 30 and edges, the left/right offsets are 30/10, 20/20 and
            // 10/30, so every gap, outer or inner, adds up to 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
