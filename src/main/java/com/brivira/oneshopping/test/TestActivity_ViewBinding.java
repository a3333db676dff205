package com.brivira.oneshopping.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;

/**
 * Connects TestActivity's click handlers and its buttons list to views in one layout. Every view
 * that gets a listener is also kept in a field, so unbind can detach that listener without looking
 * the view up again.
 */
public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View btnRequestView;

  private View btnDialogView;

  private View btn1001View;

  private View btn2013View;

  private View btn4003View;

  private View btn4001View;

  private View btn4000View;

  private View btn6014View;

  private View btn6008View;

  private View btn5000View;

  private View btn6000View;

  private View btn6006View;

  private View btn2001View;

  private View btn6001View;

  private View btn6002View;

  private View btn6003View;

  private View btn1008View;

  private View btn6005View;

  private View btn6004View;

  private View btn2002View;

  private View btn2004View;

  private View btn1002View;

  private View btn6013View;

  /**
   * Searches from the window's decor view, so the activity's content view has to be set before
   * this runs or the required lookups below fail.
   */
  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    // This one local is reused for every lookup; the matching field keeps each reference for
    // unbind.
    View view;
    // A required lookup throws IllegalStateException when the id is absent from source, so every
    // id bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btnRequest, "method 'onClick'");
    btnRequestView = view;
    // After one debounced click, further clicks are ignored until the main thread returns to its
    // message queue. That gate is shared by all such listeners, so two near-simultaneous taps on
    // different buttons give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDialog, "method 'onClick'");
    btnDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1001, "method 'onClick'");
    btn1001View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2013, "method 'onClick'");
    btn2013View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4003, "method 'onClick'");
    btn4003View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4001, "method 'onClick'");
    btn4001View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4000, "method 'onClick'");
    btn4000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6014, "method 'onClick'");
    btn6014View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6008, "method 'onClick'");
    btn6008View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5000, "method 'onClick'");
    btn5000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6000, "method 'onClick'");
    btn6000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6006, "method 'onClick'");
    btn6006View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2001, "method 'onClick'");
    btn2001View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6001, "method 'onClick'");
    btn6001View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6002, "method 'onClick'");
    btn6002View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6003, "method 'onClick'");
    btn6003View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1008, "method 'onClick'");
    btn1008View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6005, "method 'onClick'");
    btn6005View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6004, "method 'onClick'");
    btn6004View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2002, "method 'onClick'");
    btn2002View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2004, "method 'onClick'");
    btn2004View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1002, "method 'onClick'");
    btn1002View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6013, "method 'onClick'");
    btn6013View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each button is looked up a second time, now checked as a Button, so a view with one of these
    // ids that is not a Button throws here. The argument order fixes each button's index in the
    // list and differs from the listener order above. btnRequest has a listener but is not in the
    // list.
    target.buttons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btnDialog, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn1001, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn2013, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn4003, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn4000, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn4001, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn6014, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn5000, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn1002, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn6008, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn2001, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn2002, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn2004, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn6000, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn6001, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn6002, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn6003, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn1008, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn6005, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn6006, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn6004, "field 'buttons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn6013, "field 'buttons'", Button.class));
  }

  /**
   * Overrides must call this, or the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind fails here. Because target is cleared before anything else, a repeat call
    // throws even if an earlier call stopped partway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttons = null;

    // Each listener holds the activity, so a view that outlived it would keep it reachable and
    // still forward clicks; removing the listeners breaks that link.
    btnRequestView.setOnClickListener(null);
    btnRequestView = null;
    btnDialogView.setOnClickListener(null);
    btnDialogView = null;
    btn1001View.setOnClickListener(null);
    btn1001View = null;
    btn2013View.setOnClickListener(null);
    btn2013View = null;
    btn4003View.setOnClickListener(null);
    btn4003View = null;
    btn4001View.setOnClickListener(null);
    btn4001View = null;
    btn4000View.setOnClickListener(null);
    btn4000View = null;
    btn6014View.setOnClickListener(null);
    btn6014View = null;
    btn6008View.setOnClickListener(null);
    btn6008View = null;
    btn5000View.setOnClickListener(null);
    btn5000View = null;
    btn6000View.setOnClickListener(null);
    btn6000View = null;
    btn6006View.setOnClickListener(null);
    btn6006View = null;
    btn2001View.setOnClickListener(null);
    btn2001View = null;
    btn6001View.setOnClickListener(null);
    btn6001View = null;
    btn6002View.setOnClickListener(null);
    btn6002View = null;
    btn6003View.setOnClickListener(null);
    btn6003View = null;
    btn1008View.setOnClickListener(null);
    btn1008View = null;
    btn6005View.setOnClickListener(null);
    btn6005View = null;
    btn6004View.setOnClickListener(null);
    btn6004View = null;
    btn2002View.setOnClickListener(null);
    btn2002View = null;
    btn2004View.setOnClickListener(null);
    btn2004View = null;
    btn1002View.setOnClickListener(null);
    btn1002View = null;
    btn6013View.setOnClickListener(null);
    btn6013View = null;
  }
}
