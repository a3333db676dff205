/*
 * Finds the nickname screen's title, text input, back row and confirm button under a root view and
 * stores them in the activity's fields. Taps on the back row and the confirm button go through
 * debounced listeners to the activity's onClick. The constructor must run after the layout exists.
 * unbind later nulls those fields and detaches both listeners, and a second unbind throws.
 */
package com.brivira.oneshopping.main.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;

/**
 * Binds the nickname screen and sends taps on the back row and confirm button to onClick.
 * Each instance binds once and unbinds once.
 */
public class SettingNickActivity_ViewBinding implements Unbinder {
  private SettingNickActivity target;

  /**
   * Kept separately from the activity's fields so that unbind can still reach these views to
   * remove their listeners after it has nulled those fields.
   */
  private View rlBackClickView;
  private View btnConfirmClickView;

  @UiThread
  public SettingNickActivity_ViewBinding(SettingNickActivity target) {
    // Searches the window's whole decor view, so the activity's content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingNickActivity_ViewBinding(final SettingNickActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent, and
    // castView throws the same way if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etvInput = Utils.findRequiredViewAsType(source, R.id.etv_input, "field 'etvInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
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
    SettingNickActivity target = this.target;
    // Clearing target first makes any later call fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.etvInput = null;
    target.btnConfirm = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
  }
}
