/*
 * Binds a ClassifyFragment's search row, message icon, count text and list from its layout, giving
 * the search row and message icon debounced listeners that both call the fragment's onClick with
 * the tapped view. unbind undoes this once: it nulls the four fields, then removes the two
 * listeners through the views kept in this object, and throws IllegalStateException if called
 * again.
 */
package com.brivira.oneshopping.main.classify.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
    private ClassifyFragment target;

    private View rlSearchClickView;
    private View imgMsgClickView;

    @UiThread
    public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
        this.target = target;

        View view;
        // Both click views share target.onClick, so that method must branch on the view's id; a
        // missing or wrongly typed view throws here with the field name in the message.
        view = Utils.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'onClick'");
        target.rlSearch = Utils.castView(view, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
        rlSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.imgMsg, "field 'imgMsg' and method 'onClick'");
        target.imgMsg = Utils.castView(view, R.id.imgMsg, "field 'imgMsg'", ImageView.class);
        imgMsgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before any other step so that a repeat call is caught by the null
        // check rather than failing on the already nulled click fields.
        ClassifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSearch = null;
        target.imgMsg = null;
        target.tvNum = null;

        target.recyclerView = null;

        rlSearchClickView.setOnClickListener(null);
        rlSearchClickView = null;

        imgMsgClickView.setOnClickListener(null);
        imgMsgClickView = null;
    }
}
