/*
 * Looks up the banner ImageView inside a list item's view and stores it on the view holder, and
 * unbind later drops that reference so the holder stops pointing at the view.
 */
package com.brivira.oneshopping.main.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;

public class BannerListViewHolder_ViewBinding implements Unbinder {
  private BannerListViewHolder target;

  @UiThread
  public BannerListViewHolder_ViewBinding(BannerListViewHolder target, View source) {
    this.target = target;

    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'imgBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerListViewHolder target = this.target;
    // Clearing target right after the check makes a second unbind call throw here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBanner = null;
  }
}
