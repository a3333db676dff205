/*
 * Wires the evaluation screen's views into fields of the activity and routes clicks on the back
 * control and the submit button to its onClick. The two-argument constructor does every lookup
 * against one root view, and the one-argument form uses the window's decor view as that root. The
 * two clickable views are also held here, so unbind can null the activity's fields and still reach
 * those views to detach their listeners.
 */
package com.brivira.oneshopping.main.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  /**
   * Kept only for unbind, which needs this instance to remove its listener after the activity's
   * rlBack field is gone.
   */
  private View rlBackView;

  private View btnSubmitView;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Searching from the decor view covers the whole window, so this must run after the activity's
    // content view is set, or a required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of another type throws, with the
    // quoted text naming what failed.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    // Found as a plain View first so one instance can take both the typed field and the listener.
    // castView then fails if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views call the same onClick, which has to tell them apart by the
        // clicked view's id.
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rlTopBar, "field 'rlTopBar'", RelativeLayout.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
    target.cb_anonymous = Utils.findRequiredViewAsType(source, R.id.cb_anonymous, "field 'cbAnonymous'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etvInput = Utils.findRequiredViewAsType(source, R.id.etv_input, "field 'etvInput'", EditText.class);
    target.llAnonymous = Utils.findRequiredViewAsType(source, R.id.ll_anonymous, "field 'llAnonymous'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // Nulling this.target right after the check means any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlTopBar = null;
    target.tvTextCount = null;
    target.cb_anonymous = null;
    target.btnSubmit = null;
    target.etvInput = null;
    target.llAnonymous = null;

    // Detaching the listeners stops a later click from calling onClick on a target whose
    // view fields are now null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
