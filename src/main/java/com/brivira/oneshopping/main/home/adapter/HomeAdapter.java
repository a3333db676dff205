/*
 * Binds Goods items to home list rows: the name goes to the title view, the price is passed
 * through StringUtil.formatDb into the price view, and the picture URL is loaded into the goods
 * image.
 */
package com.brivira.oneshopping.main.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.Goods;
import com.brivira.oneshopping.http.utils.StringUtil;
import com.brivira.oneshopping.utils.ImageUtils;

public class HomeAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public HomeAdapter() {
        super(R.layout.item_home_recycler_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.tvGoodsTitle, item.getGoods_name());
        // The empty-string prefix makes the argument a String, whatever type formatDb returns.
        helper.setText(R.id.tvGoodsPrice, "" + StringUtil.formatDb(item.getGoods_price()));
        ImageView imgIcon = helper.getView(R.id.imgGoods);
        ImageUtils.load(imgIcon, item.getGoods_picture());
    }
}
