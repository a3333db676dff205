/*
 * Binds order goods items into rows of item_goods_list, showing name, price and picture.
 */
package com.brivira.oneshopping.main.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.OrderGoods;
import com.brivira.oneshopping.utils.ImageUtils;

public class CollectionListAdapter extends BaseQuickAdapter<OrderGoods, BaseViewHolder> {
    public CollectionListAdapter() {
        super(R.layout.item_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoods item) {
        helper.setText(R.id.tvGoodsTitle, item.getGoods_name());
        // Appending an empty string gives the price's plain string form, with no rounding or
        // currency formatting.
        helper.setText(R.id.tvGoodsPrice, item.getGoods_price()+ "");
        ImageUtils.load((ImageView) helper.getView(R.id.imgGoods), item.getGoods_picter());
    }
}
