/*
 * Loads each image URL string in the list into the imgGoodsInfo view of an item_goods_info_foot
 * row through ImageUtils.
 */
package com.brivira.oneshopping.main.classify.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.utils.ImageUtils;

public class GoodsInfoFootAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodsInfoFootAdapter() {
        super(R.layout.item_goods_info_foot);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageUtils.load((ImageView) helper.getView(R.id.imgGoodsInfo), item);
    }
}
