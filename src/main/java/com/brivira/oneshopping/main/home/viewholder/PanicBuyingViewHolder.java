/*
 * Holds the goods title text view of a list item, found by id once when the holder is created.
 */
package com.brivira.oneshopping.main.home.viewholder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;

public class PanicBuyingViewHolder extends BaseViewHolder {
    public TextView tvGoodsTitle;
    public PanicBuyingViewHolder(View view) {
        super(view);
        this.tvGoodsTitle = view.findViewById(R.id.tvGoodsTitle);
    }
}
