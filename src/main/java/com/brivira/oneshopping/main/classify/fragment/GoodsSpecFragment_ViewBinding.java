/*
 * Connects a GoodsSpecFragment to its layout. Each required view is looked up by id under source,
 * cast and stored in the fragment. Five of those views send their clicks to the fragment's one
 * onClick. Those five are also held here so unbind can remove their listeners. unbind clears every
 * field and throws if it is called again.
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

public class GoodsSpecFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means this binding has already been released.
   */
  private GoodsSpecFragment target;

  /**
   * Kept only so unbind can detach this view's listener, since that listener holds target.
   */
  private View view2131296959;

  private View view2131296859;

  private View view2131296868;

  private View view2131296741;

  private View view2131296502;

  /**
   * Main thread only. A missing id or a wrong widget type throws during lookup, so a bind that
   * succeeds never leaves the fragment with a null view.
   */
  @UiThread
  public GoodsSpecFragment_ViewBinding(final GoodsSpecFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    view2131296959 = view;
    // Every listener here calls the same target.onClick with the clicked view, so that method has
    // to branch on the view it is given. The debouncing base swallows rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddCart, "field 'tvAddCart' and method 'onClick'");
    target.tvAddCart = Utils.castView(view, R.id.tvAddCart, "field 'tvAddCart'", TextView.class);
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are bound by id and type alone, with no listener and no saved reference.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tvGoodsSpec, "field 'tvGoodsSpec'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsStock = Utils.findRequiredViewAsType(source, R.id.tvGoodsStock, "field 'tvGoodsStock'", TextView.class);
    // rlShadow also takes clicks, so a tap on it reaches onClick the same way a tap on the three
    // text views above does.
    view = Utils.findRequiredView(source, R.id.rlShadow, "field 'rlShadow' and method 'onClick'");
    target.rlShadow = Utils.castView(view, R.id.rlShadow, "field 'rlShadow'", RelativeLayout.class);
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgGoodsIcon = Utils.findRequiredViewAsType(source, R.id.imgGoodsIcon, "field 'imgGoodsIcon'", ImageView.class);
  }

  /**
   * Runs once. The local copy is checked and target is nulled before any field is touched, so a
   * repeated call throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsSpecFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.tvAddCart = null;
    target.tvBuy = null;
    target.recyclerView = null;
    target.tvGoodsSpec = null;
    target.tvGoodsPrice = null;
    target.tvGoodsStock = null;
    target.rlShadow = null;
    target.imgClose = null;
    target.imgGoodsIcon = null;

    // All five saved views are non-null here, since a constructor that got past its lookups
    // assigned each one.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
  }
}
