/*
 * Inflates a status layout against a RecyclerView's parent and returns that same view, with its
 * status text updated on each setText call.
 */
package com.brivira.oneshopping.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivira.oneshopping.R;

public class LoadViewUtil {
    private final View view;

    TextView tvStatus;

    public LoadViewUtil(Context context, int layoutResID, RecyclerView dataRecyclerview) {
        // attachToRoot is false, so the parent only supplies layout params and the view is not
        // added to it.
        view = LayoutInflater.from(context).inflate(layoutResID, (ViewGroup) dataRecyclerview.getParent(), false);
        // The layout must contain tvStatus, or setText fails on a null view.
        tvStatus = view.findViewById(R.id.tvStatus);
    }

    public View setText(String text) {
        tvStatus.setText(text);
        return view;
    }

    public void unbind() {
    }
}
