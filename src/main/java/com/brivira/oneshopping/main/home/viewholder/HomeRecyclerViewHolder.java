/*
 * Declares fields for a goods item's image, name, price and clickable row; the constructor passes
 * the view to the base holder without looking any of them up.
 */
package com.brivira.oneshopping.main.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public class HomeRecyclerViewHolder extends BaseViewHolder {
    public ImageView imgGoods;//商品图片
    public TextView tvGoodsTitle;//商品名
    public TextView tvGoodsPrice;//价格
    public LinearLayout llItem;//点击

    public HomeRecyclerViewHolder(View view) {
        super(view);
    }
}
