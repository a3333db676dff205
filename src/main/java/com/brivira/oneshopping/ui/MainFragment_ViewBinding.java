/*
 * Fills the fragment's bottombar field from the given root view and throws if the id is missing or
 * the view is not a BottomBar; unbind clears the field, and a second unbind throws.
 */
package com.brivira.oneshopping.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;
import com.roughike.bottombar.BottomBar;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Only the two-argument form exists, so the fragment supplies its own inflated root.
   */
  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottombar, "field 'bottombar'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottombar = null;
  }
}
