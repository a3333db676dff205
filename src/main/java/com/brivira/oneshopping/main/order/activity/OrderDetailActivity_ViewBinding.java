/*
 * Looks up the order detail layout's status, address, goods, price, order-number and action views
 * and stores each on the activity, starting from a given root or from the window's decor view.
 * Five of those views also get debounced listeners that forward to the activity's onClick, and
 * each of the five is kept in its own field here. Every lookup is required, so the activity's
 * content must already be set. After unbind the activity's bound fields are null, so code that
 * reads them must not run later.
 */
package com.brivira.oneshopping.main.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the order detail screen's views and five click targets, all routed to onClick.
 * unbind clears every field and detaches those five listeners.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind. A null value marks this binding as
   * already released.
   */
  private OrderDetailActivity target;

  /**
   * The five View fields mirror the clickable views so unbind can remove each listener even after
   * the activity's own references are nulled.
   */
  private View rlBackView;

  private View btnCheckFlowView;

  private View btnBuyNowView;

  private View btnCancelView;

  private View btnSeeKalmanView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With one argument the search root is the whole window, which must already hold the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    // Finding the view untyped lets one instance serve both the typed rlBack field and the click
    // listener. castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rlTopBar, "field 'rlTopBar'", RelativeLayout.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'statusTxt'", TextView.class);
    target.statusDesc = Utils.findRequiredViewAsType(source, R.id.status_desc, "field 'statusDesc'", TextView.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", LinearLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTrans = Utils.findRequiredViewAsType(source, R.id.tv_trans, "field 'tvTrans'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // Each clickable button below follows the same three steps: find it, cast it into the
    // activity's field, and keep the raw view for unbind.
    view = Utils.findRequiredView(source, R.id.btn_check_flow, "field 'btnCheckFlow' and method 'onViewClicked'");
    target.btnCheckFlow = Utils.castView(view, R.id.btn_check_flow, "field 'btnCheckFlow'", Button.class);
    btnCheckFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvNumAmount = Utils.findRequiredViewAsType(source, R.id.tv_num_amount, "field 'tvNumAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuyNow' and method 'onViewClicked'");
    target.btnBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'btnBuyNow'", Button.class);
    btnBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // btnReceived and btnEvaluation are stored without a listener, so this binding does not route
    // their clicks to onClick.
    target.btnReceived = Utils.findRequiredViewAsType(source, R.id.btn_received, "field 'btnReceived'", Button.class);
    target.btnEvaluation = Utils.findRequiredViewAsType(source, R.id.btn_evaluation, "field 'btnEvaluation'", Button.class);
    // refreshLayout is typed as the SmartRefreshLayout library class, so the view at this id must
    // be that class or a subclass, or castView throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlOrderAddress = Utils.findRequiredViewAsType(source, R.id.rlOrderAddress, "field 'rlOrderAddress'", RelativeLayout.class);
    target.tvOrderDetailNo = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailNo, "field 'tvOrderDetailNo'", TextView.class);
    target.tvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailTime, "field 'tvOrderDetailTime'", TextView.class);
    // This field is cast to TextView, not Button, so any TextView at btn_see_kalman passes the
    // check, a Button included.
    view = Utils.findRequiredView(source, R.id.btn_see_kalman, "field 'btnSeeKalman' and method 'onViewClicked'");
    target.btnSeeKalman = Utils.castView(view, R.id.btn_see_kalman, "field 'btnSeeKalman'", TextView.class);
    btnSeeKalmanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // unbind must run once per binding; a second call fails here because target was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // A field left out of this list would keep its view referenced after unbind, so each field set
    // in the constructor has a matching null here.
    target.imgBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlTopBar = null;
    target.statusTxt = null;
    target.statusDesc = null;
    target.statusBar = null;
    target.tvAddressName = null;
    target.tvAddressDetail = null;
    target.llGoods = null;
    target.tvGoodsCount = null;
    target.tvTotalPrice = null;
    target.tvTrans = null;
    target.tvCoupon = null;
    target.tvRealPay = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.btnCheckFlow = null;
    target.tvNumAmount = null;
    target.btnBuyNow = null;
    target.btnCancel = null;
    target.btnReceived = null;
    target.btnEvaluation = null;
    target.refreshLayout = null;
    target.rlOrderAddress = null;
    target.tvOrderDetailNo = null;
    target.tvOrderDetailTime = null;
    target.btnSeeKalman = null;

    // Detaching all five listeners keeps a late click from calling onClick on an activity
    // whose view fields are already null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnCheckFlowView.setOnClickListener(null);
    btnCheckFlowView = null;
    btnBuyNowView.setOnClickListener(null);
    btnBuyNowView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSeeKalmanView.setOnClickListener(null);
    btnSeeKalmanView = null;
  }
}
