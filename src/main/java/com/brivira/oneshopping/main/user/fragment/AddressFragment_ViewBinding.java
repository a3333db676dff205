/*
 * Ties an address editing form to its fragment: finds every input, clear icon, region picker and
 * button under a given root view and stores them in the fragment's fields. Nine views (back row,
 * three clear icons, three region text views, the confirm and delete buttons) get debounced
 * listeners that all call the fragment's onClick with the tapped view, so onClick must branch on
 * its id. The three text inputs are bound without listeners. unbind clears the fields, detaches
 * every listener and may be called only once.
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
 * A binding is created with the fragment's inflated root and must be unbound when that view is
 * torn down, since the listeners keep the fragment reachable.
 */
public class AddressFragment_ViewBinding implements Unbinder {
  private AddressFragment target;

  /**
   * These nine fields mirror the nine listeners set in the constructor; unbind walks the same
   * list, so adding a clickable view means touching all three places.
   */
  private View rlBackClickView;
  private View imgDelConsigneeClickView;
  private View imgDelPhoneClickView;
  private View tvCapitalClickView;
  private View tvCityClickView;
  private View tvCountyClickView;
  private View imgDelAddressClickView;
  private View btnSureClickView;
  private View btnDelAddressClickView;

  /**
   * Fragments have no window to search, so the caller supplies source, the root view that contains
   * every id below.
   */
  @UiThread
  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    View view;
    // Lookups run in layout order; the first missing or wrongly typed view throws
    // IllegalStateException and leaves the later fields unset.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The debounced listener ignores clicks that arrive before the main thread has re-enabled
    // clicks after an earlier one, which keeps a fast double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The inputs get no listener here; only their text is expected to be read from the fragment.
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.etConsignee, "field 'etConsignee'", EditText.class);
    // The clear icon next to the consignee input reports to the same onClick as every other
    // clickable view, so onClick must check the view's id to act on the right input.
    view = Utils.findRequiredView(source, R.id.imgDelConsignee, "field 'imgDelConsignee' and method 'onClick'");
    target.imgDelConsignee = Utils.castView(view, R.id.imgDelConsignee, "field 'imgDelConsignee'", ImageView.class);
    imgDelConsigneeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgDelPhone, "field 'imgDelPhone' and method 'onClick'");
    target.imgDelPhone = Utils.castView(view, R.id.imgDelPhone, "field 'imgDelPhone'", ImageView.class);
    imgDelPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvCapital, tvCity and tvCounty are text views that are also clickable, each with its own
    // listener, so all three region levels route to onClick separately.
    view = Utils.findRequiredView(source, R.id.tvCapital, "field 'tvCapital' and method 'onClick'");
    target.tvCapital = Utils.castView(view, R.id.tvCapital, "field 'tvCapital'", TextView.class);
    tvCapitalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCounty, "field 'tvCounty' and method 'onClick'");
    target.tvCounty = Utils.castView(view, R.id.tvCounty, "field 'tvCounty'", TextView.class);
    tvCountyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgDelAddress, "field 'imgDelAddress' and method 'onClick'");
    target.imgDelAddress = Utils.castView(view, R.id.imgDelAddress, "field 'imgDelAddress'", ImageView.class);
    imgDelAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // castView throws if btnSure is not a Button in the layout, even though only View behaviour is
    // needed for the click.
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // btnDelAddress is bound and listened to like the rest; the binding itself has no notion of
    // whether an address exists.
    view = Utils.findRequiredView(source, R.id.btnDelAddress, "field 'btnDelAddress' and method 'onClick'");
    target.btnDelAddress = Utils.castView(view, R.id.btnDelAddress, "field 'btnDelAddress'", Button.class);
    btnDelAddressClickView = view;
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
    AddressFragment target = this.target;
    // Nulling target before anything else makes a repeated unbind fail here rather than on the
    // already-cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so fragment code running after unbind must
    // expect null views.
    target.rlBack = null;
    target.tvTitle = null;
    target.etConsignee = null;
    target.imgDelConsignee = null;
    target.etPhone = null;
    target.imgDelPhone = null;
    target.tvCapital = null;
    target.tvCity = null;
    target.tvCounty = null;
    target.etAddress = null;
    target.imgDelAddress = null;
    target.btnSure = null;
    target.btnDelAddress = null;

    // Each listener captures the fragment, so it is removed before the stored reference is
    // dropped.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    imgDelConsigneeClickView.setOnClickListener(null);
    imgDelConsigneeClickView = null;
    imgDelPhoneClickView.setOnClickListener(null);
    imgDelPhoneClickView = null;
    tvCapitalClickView.setOnClickListener(null);
    tvCapitalClickView = null;
    tvCityClickView.setOnClickListener(null);
    tvCityClickView = null;
    tvCountyClickView.setOnClickListener(null);
    tvCountyClickView = null;
    imgDelAddressClickView.setOnClickListener(null);
    imgDelAddressClickView = null;
    btnSureClickView.setOnClickListener(null);
    btnSureClickView = null;
    btnDelAddressClickView.setOnClickListener(null);
    btnDelAddressClickView = null;
  }
}
