/*
 * Finds the order list screen's top bar, tab views and pager from a root view and assigns them to
 * fields of the activity, with a debounced listener on each clickable one. Each clickable view is
 * also kept in a private field here, because unbind first nulls the activity's fields and then
 * still has to reach those views to detach their listeners. A binding can be released only once.
 */
package com.brivira.oneshopping.main.order.activity;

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
import com.brivira.oneshopping.view.widget.TabItemView;

/**
 * Binds the order list screen: a back control, five order tabs and the ViewPager. All six
 * clickable views share onClick.
 */
public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * One field per clickable view. All six are read again in unbind and nulled there.
   */
  private View rlBackView;

  private View tabAllView;

  private View tabWaitPayView;

  private View tabWaitSendView;

  private View tabWaitReceiveView;

  private View tabWaitEvaluationView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Passing the decor view makes the search span the whole window, which needs setContentView to
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing under source, naming
    // the quoted field in the message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.tab_all, "field 'tabAll' and method 'onViewClicked'");
    // Tabs are cast to TabItemView, the app's own widget, so the layout must place that class at
    // each tab id or castView throws.
    target.tabAll = Utils.castView(view, R.id.tab_all, "field 'tabAll'", TabItemView.class);
    tabAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All tabs and the back control call one method, so onClick has to branch on the
        // clicked view's id. Adding a tab means handling its id there.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_wait_pay, "field 'tabWaitPay' and method 'onViewClicked'");
    target.tabWaitPay = Utils.castView(view, R.id.tab_wait_pay, "field 'tabWaitPay'", TabItemView.class);
    tabWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_wait_send, "field 'tabWaitSend' and method 'onViewClicked'");
    target.tabWaitSend = Utils.castView(view, R.id.tab_wait_send, "field 'tabWaitSend'", TabItemView.class);
    tabWaitSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_wait_receive, "field 'tabWaitReceive' and method 'onViewClicked'");
    target.tabWaitReceive = Utils.castView(view, R.id.tab_wait_receive, "field 'tabWaitReceive'", TabItemView.class);
    tabWaitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_wait_evaluation, "field 'tabWaitEvaluation' and method 'onViewClicked'");
    target.tabWaitEvaluation = Utils.castView(view, R.id.tab_wait_evaluation, "field 'tabWaitEvaluation'", TabItemView.class);
    tabWaitEvaluationView = view;
    // DebouncingOnClickListener shares its enabled flag across instances, so a tap on one tab
    // right after a tap on another is dropped until the main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // vpOrder gets no listener, so its page changes are not routed through this binding.
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A repeated unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlTopBar = null;
    target.tabAll = null;
    target.tabWaitPay = null;
    target.tabWaitSend = null;
    target.tabWaitReceive = null;
    target.tabWaitEvaluation = null;
    target.vpOrder = null;

    // Each listener view is detached and then dropped, so this binding holds no view references
    // once unbind returns.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tabAllView.setOnClickListener(null);
    tabAllView = null;
    tabWaitPayView.setOnClickListener(null);
    tabWaitPayView = null;
    tabWaitSendView.setOnClickListener(null);
    tabWaitSendView = null;
    tabWaitReceiveView.setOnClickListener(null);
    tabWaitReceiveView = null;
    tabWaitEvaluationView.setOnClickListener(null);
    tabWaitEvaluationView = null;
  }
}
