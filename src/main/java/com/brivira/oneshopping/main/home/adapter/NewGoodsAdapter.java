/*
 * Binds NewGood items to new-goods rows the same way the plain goods list does: name, formatted
 * price, and the picture URL loaded into the image view.
 */
package com.brivira.oneshopping.main.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.NewGood;
import com.brivira.oneshopping.http.utils.StringUtil;
import com.brivira.oneshopping.utils.ImageUtils;

public class NewGoodsAdapter extends BaseQuickAdapter<NewGood, BaseViewHolder> {
    public NewGoodsAdapter() {
        super(R.layout.item_home_new_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGood item) {
        helper.setText(R.id.tvGoodsTitle, item.getGoods_name());
        // Concatenating with an empty string hands setText a String, whatever formatDb returns.
        helper.setText(R.id.tvGoodsPrice, "" + StringUtil.formatDb(item.getGoods_price()));
        ImageView imgIcon = helper.getView(R.id.imgGoods);
        ImageUtils.load(imgIcon, item.getGoods_picture());
    }
}
