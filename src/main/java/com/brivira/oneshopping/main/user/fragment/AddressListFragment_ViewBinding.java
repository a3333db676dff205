/*
 * Binds the address list screen: the back row and the add-address text view get debounced
 * listeners that call the fragment's onClick with the tapped view. The title, the
 * SmartRefreshLayout and the RecyclerView are stored on the fragment for its own use. unbind nulls
 * all five fields and removes both listeners, once only.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Created with the fragment's root view and unbound when that view goes away.
 */
public class AddressListFragment_ViewBinding implements Unbinder {
  private AddressListFragment target;

  /**
   * Held so that unbind can remove these listeners after the fragment's fields are nulled.
   */
  private View rlBackClickView;
  private View tvPutAddressClickView;

  @UiThread
  public AddressListFragment_ViewBinding(final AddressListFragment target, View source) {
    this.target = target;

    View view;
    // A missing rlBack throws IllegalStateException and stops binding before tvPutAddress or the
    // list views are set.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPutAddress, "field 'tvPutAddress' and method 'onClick'");
    target.tvPutAddress = Utils.castView(view, R.id.tvPutAddress, "field 'tvPutAddress'", TextView.class);
    tvPutAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // castView throws if the view with this id is not a SmartRefreshLayout, so the layout must use
    // that exact class or a subclass.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListFragment target = this.target;
    // A second unbind throws here instead of failing on the already-cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvPutAddress = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // The anonymous listeners capture the fragment; removing them lets the views stop referencing
    // it.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    tvPutAddressClickView.setOnClickListener(null);
    tvPutAddressClickView = null;
  }
}
