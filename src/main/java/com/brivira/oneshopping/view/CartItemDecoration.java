/*
 * Adjusts item spacing for a RecyclerView backed by CartAdapter. It sets the top offset to zero
 * for rows whose view type is CartAdapter.TYPE_LEVEL_0 and leaves every other offset as the base
 * class set it.
 */
package com.brivira.oneshopping.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivira.oneshopping.main.cart.adapter.CartAdapter;

public class CartItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Draws nothing beyond the base class, so this decoration only affects offsets.
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The adapter cast that follows requires the RecyclerView's adapter to be a CartAdapter;
        // any other adapter throws ClassCastException.
        int position = parent.getChildAdapterPosition(view);
        // items of view type 0 get no top spacing
        if (((CartAdapter)parent.getAdapter()).getItemViewType(position)== CartAdapter.TYPE_LEVEL_0) {
            outRect.top = 0;
        }
    }

}
