/*
 * Fills the two text views of an EvaListViewHandler from source by id and type, throwing if either
 * is missing or has another type. unbind nulls both fields and throws when it is called a second
 * time.
 */
package com.brivira.oneshopping.main.classify.viewhandler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;

public class EvaListViewHandler_ViewBinding implements Unbinder {
  private EvaListViewHandler target;

  /**
   * No clicks are bound here, so the binding keeps no reference except target.
   */
  @UiThread
  public EvaListViewHandler_ViewBinding(EvaListViewHandler target, View source) {
    this.target = target;

    target.tvEvaTitle = Utils.findRequiredViewAsType(source, R.id.tvEvaTitle, "field 'tvEvaTitle'", TextView.class);
    target.tvEvaCount = Utils.findRequiredViewAsType(source, R.id.tvEvaCount, "field 'tvEvaCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaListViewHandler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEvaTitle = null;
    target.tvEvaCount = null;
  }
}
