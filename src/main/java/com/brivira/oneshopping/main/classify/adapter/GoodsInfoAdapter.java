/*
 * Renders each GoodsAttr as a name and value pair in an item_goods_info row.
 */
package com.brivira.oneshopping.main.classify.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.GoodsAttr;

public class GoodsInfoAdapter extends BaseQuickAdapter<GoodsAttr, BaseViewHolder> {

    public GoodsInfoAdapter() {
        super(R.layout.item_goods_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsAttr item) {
        // The ": " suffix makes a name such as "Color" show as "Color: ", with the value in its
        // own TextView.
        helper.setText(R.id.tvGoodsAttrName, item.getAttr_name() + ": ");
        helper.setText(R.id.tvGoodsAttrValue, item.getAttr_value());
    }
}
