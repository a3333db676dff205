/*
 * Binds SplashActivity's exit button and icon image. Each view is looked up once, cast to its
 * field type and given a click listener that forwards to the activity's onClick, so both views
 * share one handler. unbind clears the fields and listeners and may run only once.
 */
package com.brivira.oneshopping.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view2131296369;

  private View view2131296513;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onClick'");
    // castView checks the view that was already found against Button and throws if it is some
    // other type, so one lookup serves both the field and the listener.
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", Button.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgIcon, "field 'imgIcon' and method 'onClick'");
    target.imgIcon = Utils.castView(view, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnExit = null;
    target.imgIcon = null;

    // Listeners are detached because each one captures the activity; leaving them in place would
    // keep it reachable through the views.
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
  }
}
