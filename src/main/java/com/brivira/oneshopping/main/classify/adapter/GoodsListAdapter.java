/*
 * Binds each Goods to an item_goods_list row: the name, the current price formatted by
 * StringUtil.formatDb, the picture loaded from its URL, and the market price shown with a "¥"
 * prefix and a strikethrough.
 */
package com.brivira.oneshopping.main.classify.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.Goods;
import com.brivira.oneshopping.http.utils.StringUtil;
import com.brivira.oneshopping.utils.ImageUtils;

public class GoodsListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsListAdapter() {
        super(R.layout.item_goods_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.tvGoodsTitle, item.getGoods_name());
        // The "" + turns the formatted value into the String that setText receives; unlike the
        // market price, no currency sign is added here.
        helper.setText(R.id.tvGoodsPrice, "" + StringUtil.formatDb(item.getGoods_price()));
        ImageUtils.load((ImageView) helper.getView(R.id.imgGoods), item.getGoods_picture());
        // The strikethrough span covers all appended text, so the "¥" is struck through as well.
        helper.setText(R.id.tvOriginalPrice, new SpanUtils().append("¥" +
                StringUtil.formatDb(item.getMarket_price()))
                .setStrikethrough().create());
    }
}
