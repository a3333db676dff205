/*
 * Text source for WheelView: each item is read by index as the stored string with the current
 * label appended.
 */
package com.brivira.oneshopping.view.widget.wheeladapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The wheel's items: the given strings, each followed by the label.
 */
public class NumericWheelAdapter {

    private ArrayList<String> items;
    private String label = "";

    public NumericWheelAdapter(Context context, ArrayList<String> items) {
        this.items = items;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getItemsCount() {
        return items.size();
    }

    public String getItemText(int index) {
        // With the label "月" set, the item "3" reads "3月".
        return items.get(index) + label;
    }
}
