/*
 * Abstract supplier of tag data and tag views to TagFlowLayout, with no-op selection hooks and an
 * initial-selection query that subclasses can override.
 */
package com.brivira.oneshopping.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tags of a TagFlowLayout and hears when one is selected or deselected.
 */
public abstract class TagAdapter<T> {

    private List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        // A null list counts as empty, so TagFlowLayout adds no tags.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view, T t) {
    }

    public void unSelected(int position, View view, T t) {
    }

    /**
     * Whether the tag starts selected.
     */
    public boolean setSelected(int position, T t) {
        // TagFlowLayout takes only the first position that answers true.
        return false;
    }
}
