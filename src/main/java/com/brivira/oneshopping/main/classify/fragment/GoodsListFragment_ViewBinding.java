/*
 * Wires a GoodsListFragment to the views of its inflated layout. The constructor looks up each
 * required view under source, casts it to its widget type and stores it in the fragment's fields.
 * Clicks on five of those views are routed to the fragment's single onClick. The five clickable
 * views are also kept in fields here so unbind can detach their listeners later. unbind nulls
 * every field it filled and may run only once per binding; a second call throws.
 */
package com.brivira.oneshopping.main.classify.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it; unbind treats null
   * here as the marker that the bindings are already gone.
   */
  private GoodsListFragment target;

  /**
   * Each click-bound view is held in a field like this only so unbind can remove its listener,
   * because every listener captures target and would keep it reachable from the view.
   */
  private View view2131296703;

  private View view2131296731;

  private View view2131296736;

  private View view2131296722;

  private View view2131296730;

  /**
   * Must run on the main thread. A lookup throws if the id is absent from source or the view has
   * another type, so a layout missing any of these ids fails at bind time instead of leaving a
   * null field. Views assigned before the failure stay assigned.
   */
  @UiThread
  public GoodsListFragment_ViewBinding(final GoodsListFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it is found once, cast into the fragment field, remembered
    // in its own field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view2131296703 = view;
    // All five listeners forward to the same target.onClick with the clicked view, so onClick must
    // tell the views apart by that argument. The debouncing base class drops clicks that arrive in
    // quick succession, so onClick sees only one click of a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle is only displayed, not clicked, so it is bound by type without a listener or a kept
    // reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlPrice, "field 'rlPrice' and method 'onClick'");
    target.rlPrice = Utils.castView(view, R.id.rlPrice, "field 'rlPrice'", RelativeLayout.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSales, "field 'rlSales' and method 'onClick'");
    target.rlSales = Utils.castView(view, R.id.rlSales, "field 'rlSales'", RelativeLayout.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNew, "field 'rlNew' and method 'onClick'");
    target.rlNew = Utils.castView(view, R.id.rlNew, "field 'rlNew'", RelativeLayout.class);
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPopularity, "field 'rlPopularity' and method 'onClick'");
    target.rlPopularity = Utils.castView(view, R.id.rlPopularity, "field 'rlPopularity'", RelativeLayout.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views, including the refresh layout and the sort bar, need no listener and are
    // bound in one step by id and type. The name tvPoppularity must match both the fragment field
    // and the layout id exactly as spelled.
    target.tvPoppularity = Utils.findRequiredViewAsType(source, R.id.tvPoppularity, "field 'tvPoppularity'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.imgSalesTop = Utils.findRequiredViewAsType(source, R.id.imgSalesTop, "field 'imgSalesTop'", ImageView.class);
    target.imgSalesBottom = Utils.findRequiredViewAsType(source, R.id.imgSalesBottom, "field 'imgSalesBottom'", ImageView.class);
    target.imgPriceTop = Utils.findRequiredViewAsType(source, R.id.imgPriceTop, "field 'imgPriceTop'", ImageView.class);
    target.imgPriceBottom = Utils.findRequiredViewAsType(source, R.id.imgPriceBottom, "field 'imgPriceBottom'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llSortBar = Utils.findRequiredViewAsType(source, R.id.llSortBar, "field 'llSortBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment holds no view references after unbind.
    target.rlBack = null;
    target.tvTitle = null;
    target.rlPrice = null;
    target.rlSales = null;
    target.rlNew = null;
    target.rlPopularity = null;
    target.tvPoppularity = null;
    target.tvNew = null;
    target.tvSales = null;
    target.tvPrice = null;
    target.imgSalesTop = null;
    target.imgSalesBottom = null;
    target.imgPriceTop = null;
    target.imgPriceBottom = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.llSortBar = null;

    // Listeners are cleared after the fragment fields. Each saved view is non-null here because
    // the constructor either set all five or threw, and a constructor that throws leaves no
    // binding object to unbind.
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
  }
}
