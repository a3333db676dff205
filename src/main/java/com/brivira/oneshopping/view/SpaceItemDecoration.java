/*
 * Sets the offsets around each RecyclerView item from a single pixel value.
 */
package com.brivira.oneshopping.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space pixels below every item. In a grid the same space also goes between the columns;
 * rows that span the whole width (headers, footers) keep their full width.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applies to every item, the last row included.
        outRect.bottom = space;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Any child laid out by a GridLayoutManager has these layout params, so the cast holds
            // there.
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (lp.getSpanSize() < spanCount) {
                // Each column gets a share of the space so that all gaps are equal. With 2 columns
                // and space 20, index 0 gets left 0 and right 10, and index 1 gets left 10 and
                // right 0: a 20 px gap between columns and none at the outer edges.
                outRect.left = space * lp.getSpanIndex() / spanCount;
                outRect.right = space - space * (lp.getSpanIndex() + 1) / spanCount;
            }
        }
    }
}
