/*
 * Looks up the user info screen's views under a root view and writes them into the activity's
 * fields. The back row, the four setting rows for head image, nickname, gender and phone, and the
 * save button each get a debounced listener that forwards the tapped view to the same onClick. The
 * text and image views that show the current values are stored but get no listener. The
 * constructor must run after the layout exists. unbind reverses all of this and can run only once
 * per instance.
 */
package com.brivira.oneshopping.main.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;

/**
 * Binds the user info screen. All six clickable views report to onClick, which must tell
 * them apart by the clicked view's id.
 */
public class SettingUserInfoActivity_ViewBinding implements Unbinder {
  private SettingUserInfoActivity target;

  /**
   * One field per clickable view, held only so that unbind can detach listeners after the
   * activity's own fields are nulled; a new clickable view needs a field here, a listener in the
   * constructor and a removal in unbind.
   */
  private View rlBackClickView;
  private View relUserHeadClickView;
  private View relUserNickClickView;
  private View relGenderClickView;
  private View relPhoneClickView;
  private View btnSaveClickView;

  @UiThread
  public SettingUserInfoActivity_ViewBinding(SettingUserInfoActivity target) {
    // Uses the decor view as the search root, so it must be called after setContentView or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingUserInfoActivity_ViewBinding(final SettingUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException carrying its description string if the id is
    // missing, so a layout without rlBack fails here before any other view is bound.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The debounced listener drops a click that arrives before the main thread has re-enabled
    // clicks after a previous one, so a double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvTitle and ivUserIcon are only display views, bound without a cast check beyond their type
    // and without listeners.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    // The row is looked up as a plain View first so the same instance can be stored both as the
    // typed field and as relUserHeadClickView.
    view = Utils.findRequiredView(source, R.id.rel_user_head, "field 'relUserHead' and method 'onViewClicked'");
    target.relUserHead = Utils.castView(view, R.id.rel_user_head, "field 'relUserHead'", RelativeLayout.class);
    relUserHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_user_nick, "field 'relUserNick' and method 'onViewClicked'");
    target.relUserNick = Utils.castView(view, R.id.rel_user_nick, "field 'relUserNick'", RelativeLayout.class);
    relUserNickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_gender, "field 'relGender' and method 'onViewClicked'");
    target.relGender = Utils.castView(view, R.id.rel_gender, "field 'relGender'", RelativeLayout.class);
    relGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_phone, "field 'relPhone' and method 'onViewClicked'");
    target.relPhone = Utils.castView(view, R.id.rel_phone, "field 'relPhone'", RelativeLayout.class);
    relPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // castView throws if btn_save in the layout is not a Button, even though the listener itself
    // would work on any View.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClickView = view;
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
    SettingUserInfoActivity target = this.target;
    // A second unbind throws instead of dereferencing the listener fields, which are already null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; any later use of them on the
    // activity will hit null.
    target.rlBack = null;
    target.tvTitle = null;
    target.ivUserIcon = null;
    target.relUserHead = null;
    target.tvUserNick = null;
    target.relUserNick = null;
    target.tvGender = null;
    target.relGender = null;
    target.tvPhone = null;
    target.relPhone = null;
    target.btnSave = null;

    // Each listener must be removed explicitly because it holds the activity through the captured
    // target.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    relUserHeadClickView.setOnClickListener(null);
    relUserHeadClickView = null;
    relUserNickClickView.setOnClickListener(null);
    relUserNickClickView = null;
    relGenderClickView.setOnClickListener(null);
    relGenderClickView = null;
    relPhoneClickView.setOnClickListener(null);
    relPhoneClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
  }
}
