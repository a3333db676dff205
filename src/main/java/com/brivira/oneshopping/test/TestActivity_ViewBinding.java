/*
 * Connects the TestActivity layout's buttons to the activity. Each button is looked up by id and
 * given a click listener that forwards to the activity's onClick, and every button except
 * btnRequest is also collected into the activity's buttons list. A stored View field for each
 * clicked button exists so that unbind can later detach the same listener it attached.
 * Construction needs the activity's content view to be in place, and unbind may run only once,
 * since a second call throws.
 */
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
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * cleared, which is the state unbind checks.
 */
public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * One field per clicked button. Each is set in the two-argument constructor right after its
   * lookup and is read only by unbind, which needs the exact view instance to clear its listener;
   * all 23 are non-null between construction and unbind.
   */
  private View view2131296372;

  private View view2131296368;

  private View view2131296341;

  private View view2131296347;

  private View view2131296350;

  private View view2131296349;

  private View view2131296348;

  private View view2131296361;

  private View view2131296359;

  private View view2131296351;

  private View view2131296352;

  private View view2131296358;

  private View view2131296344;

  private View view2131296353;

  private View view2131296354;

  private View view2131296355;

  private View view2131296343;

  private View view2131296357;

  private View view2131296356;

  private View view2131296345;

  private View view2131296346;

  private View view2131296342;

  private View view2131296360;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set; otherwise
   * the first required lookup, btnRequest, fails and construction throws.
   */
  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root to search explicitly, so a caller can bind against any view hierarchy that
   * contains these ids; target is final because every anonymous listener below captures it.
   */
  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    // One reused local holds each found view just long enough to record it in its field and attach
    // its listener.
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // text names what needed the view in that error.
    view = Utils.findRequiredView(source, R.id.btnRequest, "method 'onClick'");
    view2131296372 = view;
    // DebouncingOnClickListener calls doClick only when no other debounced click is still pending
    // on the main thread, so a burst of taps, even across different buttons, reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every button forwards to the same onClick with the clicked view, so the activity must
        // tell buttons apart by v, for example by its id.
        target.onClick(v);
      }
    });
    // The remaining buttons repeat the same three steps: look up, store for unbind, attach a
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.btnDialog, "method 'onClick'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1001, "method 'onClick'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2013, "method 'onClick'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4003, "method 'onClick'");
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4001, "method 'onClick'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4000, "method 'onClick'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6014, "method 'onClick'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6008, "method 'onClick'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5000, "method 'onClick'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6000, "method 'onClick'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6006, "method 'onClick'");
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2001, "method 'onClick'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6001, "method 'onClick'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6002, "method 'onClick'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6003, "method 'onClick'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1008, "method 'onClick'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6005, "method 'onClick'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6004, "method 'onClick'");
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2002, "method 'onClick'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2004, "method 'onClick'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1002, "method 'onClick'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6013, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list is built with a second lookup per id, after all listeners are set, and in an order
    // that differs from the click bindings: btnDialog comes first and btn6013 last. btnRequest is
    // left out, so 22 of the 23 clicked buttons appear. findRequiredViewAsType also throws if a
    // found view is not a Button.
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
   * Reverses the constructor: it resets the activity's bound field, then detaches every listener
   * in the same order they were attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target locally before clearing the field, so the activity's own field can still
    // be reset below after this binding has let go of it.
    TestActivity target = this.target;
    // A null target means unbind already ran; failing here keeps the view fields, already nulled,
    // from being dereferenced a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing buttons drops the activity's references to the 22 Buttons collected in the
    // constructor.
    target.buttons = null;

    // Each listener is removed before its field is nulled, because the anonymous listener holds
    // the activity and would otherwise keep it reachable for as long as the view lives.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    // btn6013 is the last of the 23 views cleared; after this the binding holds no views and no
    // target.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
