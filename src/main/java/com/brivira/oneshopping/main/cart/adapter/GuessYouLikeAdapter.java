/*
 * Binds each recommended goods entry to the item_guess_you_like layout, showing its name, its shop
 * price formatted by StringUtil.formatDb and its original image loaded through ImageUtils.
 */
package com.brivira.oneshopping.main.cart.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.utils.StringUtil;
import com.brivira.oneshopping.main.cart.response.GuessYouLikeRes;
import com.brivira.oneshopping.utils.ImageUtils;

public class GuessYouLikeAdapter extends BaseQuickAdapter<GuessYouLikeRes.ListBean, BaseViewHolder> {

    public GuessYouLikeAdapter() {
        super(R.layout.item_guess_you_like);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GuessYouLikeRes.ListBean item) {
        baseViewHolder.setText(R.id.tvGoodsTitle, item.getGoods_name());
        // The empty-string prefix turns the formatted price into text; unlike the cart rows, no
        // currency sign is added.
        baseViewHolder.setText(R.id.tvGoodsPrice, "" + StringUtil.formatDb(item.getShop_price()));
        ImageUtils.load((ImageView) baseViewHolder.getView(R.id.imgGoods), item.getOriginal_img());
    }

}
