/*
 * Builds one child view per adapter item, in item order, and keeps the single selection in
 * selectedPosition, which is -1 for none. Every change goes through select, which sets the view's
 * selected state, updates selectedPosition and calls the adapter's hook. Child index equals item
 * position because setAdapter clears the old views and adds its own, as long as nothing else adds
 * views.
 */
package com.brivira.oneshopping.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout of tags from a TagAdapter with at most one selected tag. Tapping a tag selects it
 * and deselects the previous one (unSelected comes first); tapping the selected tag deselects it.
 * A selected tag's view is in the selected state.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private int selectedPosition = -1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Reset together with the old views, so no stale index outlives a new adapter.
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(this, i, adapter.getItem(i));
            addView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with tag 2 selected, tapping 5 calls unSelected(2) and then
                    // onSelected(5); tapping 2 again only deselects it.
                    int old = selectedPosition;
                    if (old != -1) {
                        select(old, false);
                    }
                    if (old != position) {
                        select(position, true);
                    }
                }
            });
        }
        // Runs after all the views are added, because select looks the view up by child index.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.setSelected(i, adapter.getItem(i))) {
                select(i, true);
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void select(int position, boolean selected) {
        View view = getChildAt(position);
        view.setSelected(selected);
        selectedPosition = selected ? position : -1;
        if (selected) {
            adapter.onSelected(position, view, adapter.getItem(position));
        } else {
            adapter.unSelected(position, view, adapter.getItem(position));
        }
    }
}
