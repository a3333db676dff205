/*
 * Holds the banner image view of a list item, found by id once when the holder is built so binding
 * code can reuse it.
 */
package com.brivira.oneshopping.main.home.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;

public class BannerListViewHolder extends BaseViewHolder {
    public ImageView imgBanner;

    public BannerListViewHolder(View view) {
        super(view);
        this.imgBanner = view.findViewById(R.id.imgBanner);
    }
}
