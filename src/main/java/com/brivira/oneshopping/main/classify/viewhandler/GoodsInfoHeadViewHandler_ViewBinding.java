/*
 * Binds a GoodsInfoHeadViewHandler to the views under source. Each view is looked up by id, cast
 * to its widget type (including Banner, CountdownView and the app's FlowLayout) and written into
 * the handler's fields. Five of those views also get click listeners that all forward to the
 * handler's onClick. Those five are kept here so unbind can detach them. unbind empties every
 * field it filled and works only once.
 */
package com.brivira.oneshopping.main.classify.viewhandler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.view.flowlayout.FlowLayout;
import com.youth.banner.Banner;

public class GoodsInfoHeadViewHandler_ViewBinding implements Unbinder {
  /**
   * The handler receiving the views. unbind nulls it and treats null as the sign that the binding
   * is already released.
   */
  private GoodsInfoHeadViewHandler target;

  /**
   * The five clickable views are held in fields like this only so unbind can strip their
   * listeners, which capture target.
   */
  private View view2131296743;

  private View view2131296899;

  private View view2131296503;

  private View view2131296529;

  private View view2131296744;

  /**
   * Must run on the main thread. Lookups run top to bottom, and a missing id or mismatched type
   * throws at that point. Views already assigned stay in place and later ones stay unset, so a
   * complete layout is a precondition for using the handler.
   */
  @UiThread
  public GoodsInfoHeadViewHandler_ViewBinding(final GoodsInfoHeadViewHandler target, View source) {
    this.target = target;

    // Temporary for the clickable views: each one is found, cast into the handler, saved in its
    // own field, then given a listener.
    View view;
    // Plain display views need only a typed lookup; they get no listener and no saved reference
    // here.
    target.rlPanicBuying = Utils.findRequiredViewAsType(source, R.id.rlPanicBuying, "field 'rlPanicBuying'", RelativeLayout.class);
    target.rlGoodsPrice = Utils.findRequiredViewAsType(source, R.id.rlGoodsPrice, "field 'rlGoodsPrice'", RelativeLayout.class);
    target.tvPanciPrice = Utils.findRequiredViewAsType(source, R.id.tvPanciPrice, "field 'tvPanciPrice'", TextView.class);
    target.tvPanciOriPrice = Utils.findRequiredViewAsType(source, R.id.tvPanciOriPrice, "field 'tvPanciOriPrice'", TextView.class);
    target.tvCountHint = Utils.findRequiredViewAsType(source, R.id.tvCountHint, "field 'tvCountHint'", TextView.class);
    target.tvSaleOut = Utils.findRequiredViewAsType(source, R.id.tvSaleOut, "field 'tvSaleOut'", TextView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsOriPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsOriPrice, "field 'tvGoodsOriPrice'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.rlSpec, "field 'rlSpec' and method 'onClick'");
    target.rlSpec = Utils.castView(view, R.id.rlSpec, "field 'rlSpec'", RelativeLayout.class);
    view2131296743 = view;
    // All five listeners call the one target.onClick with the clicked view, so the handler tells
    // rlSpec, tvEvaMore, imgCollect, imgShare and rlStore apart by that argument. The debouncing
    // base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The typed lookup fails if the layout declares a class other than CountdownView under this
    // id.
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.tvEvaMore, "field 'tvEvaMore' and method 'onClick'");
    target.tvEvaMore = Utils.castView(view, R.id.tvEvaMore, "field 'tvEvaMore'", TextView.class);
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCollect, "field 'imgCollect' and method 'onClick'");
    target.imgCollect = Utils.castView(view, R.id.imgCollect, "field 'imgCollect'", ImageView.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSpecType = Utils.findRequiredViewAsType(source, R.id.tvSpecType, "field 'tvSpecType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlStore, "field 'rlStore' and method 'onClick'");
    target.rlStore = Utils.castView(view, R.id.rlStore, "field 'rlStore'", RelativeLayout.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
    target.tvEvaCount = Utils.findRequiredViewAsType(source, R.id.tvEvaCount, "field 'tvEvaCount'", TextView.class);
    // The field rel_wait_evaluation reads the layout id of the same name.
    // Renaming either side must keep this pairing, and the error text names the field, not the id.
    target.rel_wait_evaluation = Utils.findRequiredViewAsType(source, R.id.rel_wait_evaluation, "field 'rlEva'", RelativeLayout.class);
    target.imgEvaIcon = Utils.findRequiredViewAsType(source, R.id.imgEvaIcon, "field 'imgEvaIcon'", ImageView.class);
    target.tvEvaName = Utils.findRequiredViewAsType(source, R.id.tvEvaName, "field 'tvEvaName'", TextView.class);
    target.tvEvaTime = Utils.findRequiredViewAsType(source, R.id.tvEvaTime, "field 'tvEvaTime'", TextView.class);
    target.tvEvaContent = Utils.findRequiredViewAsType(source, R.id.tvEvaContent, "field 'tvEvaContent'", TextView.class);
    target.imgStoreIcon = Utils.findRequiredViewAsType(source, R.id.imgStoreIcon, "field 'imgStoreIcon'", ImageView.class);
    target.tvStoreTitle = Utils.findRequiredViewAsType(source, R.id.tvStoreTitle, "field 'tvStoreTitle'", TextView.class);
    // flTag is read as the app's FlowLayout, so the layout must use that class at this id.
    target.flTag = Utils.findRequiredViewAsType(source, R.id.flTag, "field 'flTag'", FlowLayout.class);
  }

  /**
   * Subclass overrides must call this. The null check on the local copy makes a second call throw
   * IllegalStateException before anything is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoHeadViewHandler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's assignments. A field added there must also be nulled
    // here, or the handler keeps that view after unbind.
    target.rlPanicBuying = null;
    target.rlGoodsPrice = null;
    target.tvPanciPrice = null;
    target.tvPanciOriPrice = null;
    target.tvCountHint = null;
    target.tvSaleOut = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvGoodsOriPrice = null;
    target.banner = null;
    target.rlSpec = null;
    target.countdown = null;
    target.tvEvaMore = null;
    target.imgCollect = null;
    target.imgShare = null;
    target.tvSpecType = null;
    target.rlStore = null;
    target.tvFreight = null;
    target.tvEvaCount = null;
    target.rel_wait_evaluation = null;
    target.imgEvaIcon = null;
    target.tvEvaName = null;
    target.tvEvaTime = null;
    target.tvEvaContent = null;
    target.imgStoreIcon = null;
    target.tvStoreTitle = null;
    target.flTag = null;

    // Listeners are removed last. Each saved view is non-null because a constructor that returned
    // set all five.
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
  }
}
