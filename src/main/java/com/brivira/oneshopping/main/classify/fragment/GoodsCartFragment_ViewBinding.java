/*
 * Binds a GoodsCartFragment to its layout for ButterKnife: the constructor finds each required
 * view under source by id, casts it and assigns the fragment's field, and eleven of those views
 * also get a debounced listener forwarding taps to the fragment's onClick(View). The ids and click
 * wiring match the cart fragment binding up to tvGoLogin, the last view bound here. unbind
 * reverses this once: the fragment's fields first, then the listeners, reached through the
 * references this object holds.
 */
package com.brivira.oneshopping.main.classify.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsCartFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared as unbind's first step; a null here means the bindings
     * are already gone.
     */
    private GoodsCartFragment target;

    /**
     * Own references to the eleven clickable views, needed because unbind clears the fragment's
     * fields before it detaches listeners.
     */
    private View tvEditClickView;
    private View tvShopClickView;
    private View tvCollectClickView;
    private View imgMsgClickView;
    private View rlEditClickView;
    private View rlPayClickView;
    private View imgAllClickView;
    private View btnAddCollectClickView;
    private View btnDelClickView;
    private View btnPayClickView;
    private View tvGoLoginClickView;

    /**
     * UI-thread only. A view missing from source, or of another class than requested, makes the
     * lookup throw IllegalStateException whose message carries the quoted field description, so
     * the fragment is never handed a null view from here.
     */
    @UiThread
    public GoodsCartFragment_ViewBinding(final GoodsCartFragment target, View source) {
        this.target = target;

        View view;
        // The untyped view from findRequiredView is cast for the field and then reused for the
        // listener and the stored reference.
        view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
        tvEditClickView = view;
        // Taps pass through a shared debounce that ignores a further click until the main thread
        // has run the re-enable step it posts; every listener here calls the same target.onClick,
        // which must switch on v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Display-only views: the typed lookup stores them in the fragment and nothing in this
        // object keeps them.
        target.rlUnLogin = Utils.findRequiredViewAsType(source, R.id.rlUnLogin, "field 'rlUnLogin'", RelativeLayout.class);
        target.rlbtmBar = Utils.findRequiredViewAsType(source, R.id.rlbtmBar, "field 'rlbtmBar'", RelativeLayout.class);
        target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tvAllPrice, "field 'tvAllPrice'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tvShop, "field 'tvShop' and method 'onClick'");
        target.tvShop = Utils.castView(view, R.id.tvShop, "field 'tvShop'", TextView.class);
        tvShopClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
        target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
        tvCollectClickView = view;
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

        view = Utils.findRequiredView(source, R.id.rlEdit, "field 'rlEdit' and method 'onClick'");
        target.rlEdit = Utils.castView(view, R.id.rlEdit, "field 'rlEdit'", RelativeLayout.class);
        rlEditClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rlPay, "field 'rlPay' and method 'onClick'");
        target.rlPay = Utils.castView(view, R.id.rlPay, "field 'rlPay'", RelativeLayout.class);
        rlPayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.imgAll, "field 'imgAll' and method 'onClick'");
        target.imgAll = Utils.castView(view, R.id.imgAll, "field 'imgAll'", ImageView.class);
        imgAllClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnAddCollect, "field 'btnAddCollect' and method 'onClick'");
        target.btnAddCollect = Utils.castView(view, R.id.btnAddCollect, "field 'btnAddCollect'", Button.class);
        btnAddCollectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnDel, "field 'btnDel' and method 'onClick'");
        target.btnDel = Utils.castView(view, R.id.btnDel, "field 'btnDel'", Button.class);
        btnDelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onClick'");
        target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
        btnPayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Field spinKit is bound from layout id spinkit; the two spellings differ only in case.
        target.spinKit = Utils.findRequiredViewAsType(source, R.id.spinkit, "field 'spinKit'", SpinKitView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        // A throw from any earlier lookup ends the constructor with the fragment partly filled and
        // some listeners already installed.
        view = Utils.findRequiredView(source, R.id.tvGoLogin, "field 'tvGoLogin' and method 'onClick'");
        target.tvGoLogin = Utils.castView(view, R.id.tvGoLogin, "field 'tvGoLogin'", TextView.class);
        tvGoLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsCartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the view fields releases the fragment's hold on this layout; fragment code run
        // after unbind sees null for each of them.
        target.tvEdit = null;

        target.rlUnLogin = null;
        target.rlbtmBar = null;
        target.tvAllPrice = null;

        target.tvShop = null;

        target.tvCollect = null;

        target.imgMsg = null;

        target.rlEdit = null;

        target.rlPay = null;

        target.imgAll = null;

        target.btnAddCollect = null;

        target.btnDel = null;

        target.btnPay = null;

        target.recyclerView = null;
        target.spinKit = null;
        target.refreshLayout = null;

        target.tvGoLogin = null;


        // The anonymous listeners hold the final target, so each must be removed for the views to
        // stop referencing the fragment.
        tvEditClickView.setOnClickListener(null);
        tvEditClickView = null;

        tvShopClickView.setOnClickListener(null);
        tvShopClickView = null;

        tvCollectClickView.setOnClickListener(null);
        tvCollectClickView = null;

        imgMsgClickView.setOnClickListener(null);
        imgMsgClickView = null;

        rlEditClickView.setOnClickListener(null);
        rlEditClickView = null;

        rlPayClickView.setOnClickListener(null);
        rlPayClickView = null;

        imgAllClickView.setOnClickListener(null);
        imgAllClickView = null;

        btnAddCollectClickView.setOnClickListener(null);
        btnAddCollectClickView = null;

        btnDelClickView.setOnClickListener(null);
        btnDelClickView = null;

        btnPayClickView.setOnClickListener(null);
        btnPayClickView = null;

        tvGoLoginClickView.setOnClickListener(null);
        tvGoLoginClickView = null;


    }
}
