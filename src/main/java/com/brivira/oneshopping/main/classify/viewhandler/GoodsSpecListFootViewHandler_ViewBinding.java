/*
 * Attaches a GoodsSpecListFootViewHandler to two clickable layouts and one text view under source.
 * Both layouts send their clicks to the handler's onClick and are kept here so unbind can remove
 * those listeners.
 */
package com.brivira.oneshopping.main.classify.viewhandler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;

public class GoodsSpecListFootViewHandler_ViewBinding implements Unbinder {
  private GoodsSpecListFootViewHandler target;

  private View view2131296747;

  private View view2131296699;

  /**
   * Main thread only. Throws if any of the three ids is missing or names a view of another type.
   */
  @UiThread
  public GoodsSpecListFootViewHandler_ViewBinding(final GoodsSpecListFootViewHandler target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlSubtract, "field 'rlSubtract' and method 'onClick'");
    target.rlSubtract = Utils.castView(view, R.id.rlSubtract, "field 'rlSubtract'", RelativeLayout.class);
    view2131296747 = view;
    // Both listeners call the same target.onClick, which must branch on the view passed in. The
    // debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAdd, "field 'rlAdd' and method 'onClick'");
    target.rlAdd = Utils.castView(view, R.id.rlAdd, "field 'rlAdd'", RelativeLayout.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  /**
   * Runs once: a second call throws. Otherwise the three fields and both listeners are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsSpecListFootViewHandler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSubtract = null;
    target.rlAdd = null;
    target.tvNum = null;

    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
  }
}
