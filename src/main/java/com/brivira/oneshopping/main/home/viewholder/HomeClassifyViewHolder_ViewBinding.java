/*
 * Finds the classify item's image, title and container layout inside the item view and assigns
 * them to the view holder's fields. unbind nulls all three fields and can run only once per
 * binding.
 */
package com.brivira.oneshopping.main.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivira.oneshopping.R;

public class HomeClassifyViewHolder_ViewBinding implements Unbinder {
  private HomeClassifyViewHolder target;

  @UiThread
  public HomeClassifyViewHolder_ViewBinding(HomeClassifyViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view found is not of the
    // given class. The quoted field text only labels that error.
    target.imgClassify = Utils.findRequiredViewAsType(source, R.id.imgClassify, "field 'imgClassify'", ImageView.class);
    target.tvClassifyTitle = Utils.findRequiredViewAsType(source, R.id.tvClassifyTitle, "field 'tvClassifyTitle'", TextView.class);
    target.rlHomeClassify = Utils.findRequiredViewAsType(source, R.id.rlHomeClassify, "field 'rlHomeClassify'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeClassifyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClassify = null;
    target.tvClassifyTitle = null;
    target.rlHomeClassify = null;
  }
}
