/*
 * Stores the goods title TextView from a list item's view on the view holder. unbind clears it
 * again.
 */
package com.brivira.oneshopping.main.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;

public class PanicBuyingViewHolder_ViewBinding implements Unbinder {
  private PanicBuyingViewHolder target;

  @UiThread
  public PanicBuyingViewHolder_ViewBinding(PanicBuyingViewHolder target, View source) {
    this.target = target;

    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanicBuyingViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails fast rather than touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsTitle = null;
  }
}
