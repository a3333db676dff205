/*
 * Attaches a GoodsFragment to its layout: a SlidingTabLayout and ViewPager, five tappable controls
 * and a cart count text are looked up under source by id, cast and stored in the fragment's
 * fields. The five controls get debounced listeners that all call the fragment's onClick(View)
 * with the tapped view, and this object keeps its own reference to each so unbind can detach them.
 * unbind may run once; it nulls the eight fields, removes the five listeners and throws if
 * repeated.
 */
package com.brivira.oneshopping.main.classify.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;
import com.flyco.tablayout.SlidingTabLayout;

public class GoodsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind uses its null value to refuse a
     * second call.
     */
    private GoodsFragment target;

    /**
     * Held here so that unbind can still reach the clickable views after nulling the fragment's
     * fields.
     */
    private View rlShowCartClickView;
    private View llAddCartClickView;
    private View llBuyClickView;
    private View imgReturnClickView;
    private View imgTopShareClickView;

    /**
     * UI-thread only; any id absent from source or bound to another view class makes construction
     * throw IllegalStateException naming the field.
     */
    @UiThread
    public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
        this.target = target;

        View view;
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

        view = Utils.findRequiredView(source, R.id.rlShowCart, "field 'rlShowCart' and method 'onClick'");
        target.rlShowCart = Utils.castView(view, R.id.rlShowCart, "field 'rlShowCart'", RelativeLayout.class);
        rlShowCartClickView = view;
        // All five listeners share target.onClick and one debounce gate, so the fragment branches
        // on v's id and a quick second tap on any of them is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.llAddCart, "field 'llAddCart' and method 'onClick'");
        // llAddCart and llBuy are both cast to RelativeLayout, so castView throws if the layout
        // declares either as another class.
        target.llAddCart = Utils.castView(view, R.id.llAddCart, "field 'llAddCart'", RelativeLayout.class);
        llAddCartClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.llBuy, "field 'llBuy' and method 'onClick'");
        target.llBuy = Utils.castView(view, R.id.llBuy, "field 'llBuy'", RelativeLayout.class);
        llBuyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.imgReturn, "field 'imgReturn' and method 'onClick'");
        target.imgReturn = Utils.castView(view, R.id.imgReturn, "field 'imgReturn'", ImageView.class);
        imgReturnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.imgTopShare, "field 'imgTopShare' and method 'onClick'");
        target.imgTopShare = Utils.castView(view, R.id.imgTopShare, "field 'imgTopShare'", ImageView.class);
        imgTopShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvGoodsDetailShoppingCartNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsDetailShoppingCartNum, "field 'tvGoodsDetailShoppingCartNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is cleared before anything else, so a second call fails at the null check
        // instead of on the nulled click fields.
        GoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tablayout = null;
        target.viewPager = null;

        target.rlShowCart = null;

        target.llAddCart = null;

        target.llBuy = null;

        target.imgReturn = null;

        target.imgTopShare = null;

        target.tvGoodsDetailShoppingCartNum = null;


        // The listeners capture target, so they are removed through this object's fields to stop
        // the views from keeping the fragment reachable.
        rlShowCartClickView.setOnClickListener(null);
        rlShowCartClickView = null;

        llAddCartClickView.setOnClickListener(null);
        llAddCartClickView = null;

        llBuyClickView.setOnClickListener(null);
        llBuyClickView = null;

        imgReturnClickView.setOnClickListener(null);
        imgReturnClickView = null;

        imgTopShareClickView.setOnClickListener(null);
        imgTopShareClickView = null;


    }
}
