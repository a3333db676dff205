/*
 * Binds four text views and a copy button into KalmanNoActivity and sends clicks on the copy
 * button and the back control to the activity's onClick. When only the activity is given, lookups
 * start from its window's decor view. unbind nulls the activity's view fields, detaches both
 * listeners and rejects a second call.
 */
package com.brivira.oneshopping.main.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;

public class KalmanNoActivity_ViewBinding implements Unbinder {
  private KalmanNoActivity target;

  /**
   * Held only for unbind, which needs the same instance to detach the copy listener.
   */
  private View btnCopyView;

  private View rlBackView;

  @UiThread
  public KalmanNoActivity_ViewBinding(KalmanNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KalmanNoActivity_ViewBinding(final KalmanNoActivity target, View source) {
    this.target = target;

    View view;
    target.tvKalmanTitle = Utils.findRequiredViewAsType(source, R.id.tvKalmanTitle, "field 'tvKalmanTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvKalmanNum = Utils.findRequiredViewAsType(source, R.id.tvKalmanNum, "field 'tvKalmanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCopy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btnCopy, "field 'btnCopy'", Button.class);
    btnCopyView = view;
    // The debouncing listener drops a further click that arrives before the main thread re-enables
    // clicks. A fast double tap on copy therefore runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // rlBack is looked up just for its click, so the activity gets no field for it. This class
    // keeps the only reference, and unbind has nothing to null on the activity for it.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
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
    KalmanNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five views the activity stores are cleared here. The two listener views are handled
    // below.
    target.tvKalmanTitle = null;
    target.tvMoney = null;
    target.tvTitle = null;
    target.tvKalmanNum = null;
    target.btnCopy = null;

    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
