/*
 * Finds the phone binding form's views under a root view and writes them into the fragment's
 * fields, including the dividers and row containers that only serve layout work. The back row, the
 * clear-phone icon, the code request button and the confirm button get debounced listeners calling
 * onClick. The constructor must receive the fragment's inflated root. unbind nulls all thirteen
 * fields, removes the four listeners and throws if called again.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;

/**
 * Binds the phone binding form. The four clickable views report to onClick, which receives
 * the clicked view to tell them apart.
 */
public class BindPhoneFragment_ViewBinding implements Unbinder {
  private BindPhoneFragment target;

  /**
   * Only these four views carry listeners; they are kept here because unbind still needs them
   * after the fragment's fields are nulled.
   */
  private View rlBackClickView;
  private View ivClearPhoneClickView;
  private View btnSnsCodeClickView;
  private View btnConfirmClickView;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // imgBack is bound for display only; taps are handled by the surrounding rlBack row's
    // listener.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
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
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rlTopBar, "field 'rlTopBar'", RelativeLayout.class);
    target.etvAccount = Utils.findRequiredViewAsType(source, R.id.etv_account, "field 'etvAccount'", EditText.class);
    // The clear icon reports to the same onClick as the buttons, so onClick must compare ids to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    ivClearPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The dividers are stored as plain View with no cast, so any view type under these ids is
    // accepted.
    target.dividerAccount = Utils.findRequiredView(source, R.id.divider_account, "field 'dividerAccount'");
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rlAccount, "field 'rlAccount'", RelativeLayout.class);
    target.etvSnsCode = Utils.findRequiredViewAsType(source, R.id.etv_sns_code, "field 'etvSnsCode'", EditText.class);
    // Bound with castView, so the layout must give btn_sns_code a Button; a different type throws
    // IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.btn_sns_code, "field 'btnSnsCode' and method 'onViewClicked'");
    target.btnSnsCode = Utils.castView(view, R.id.btn_sns_code, "field 'btnSnsCode'", Button.class);
    btnSnsCodeClickView = view;
    // The debouncer ignores a tap that arrives before the main thread has re-enabled clicks after
    // the previous one, so a fast double tap on the code button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.dividerCode = Utils.findRequiredView(source, R.id.divider_code, "field 'dividerCode'");
    target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rlPwd, "field 'rlPwd'", RelativeLayout.class);
    // Bound last; if any earlier required lookup throws, this button stays unset and gets no
    // listener.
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
    BindPhoneFragment target = this.target;
    // target is nulled first so a repeated unbind throws instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, including the non-clickable ones, so none of
    // them is usable after this point.
    target.imgBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlTopBar = null;
    target.etvAccount = null;
    target.ivClearPhone = null;
    target.dividerAccount = null;
    target.rlAccount = null;
    target.etvSnsCode = null;
    target.btnSnsCode = null;
    target.dividerCode = null;
    target.rlPwd = null;
    target.btnConfirm = null;

    // Listeners are removed because each one holds the fragment through the captured target.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    ivClearPhoneClickView.setOnClickListener(null);
    ivClearPhoneClickView = null;
    btnSnsCodeClickView.setOnClickListener(null);
    btnSnsCodeClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
  }
}
