/*
 * Binds each Eva review to an item_eva_list row, filling the nickname, add time and content texts
 * and loading the head image from its URL.
 */
package com.brivira.oneshopping.main.classify.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.Eva;
import com.brivira.oneshopping.utils.ImageUtils;

public class EvaListAdapter extends BaseQuickAdapter<Eva, BaseViewHolder> {

    public EvaListAdapter() {
        super(R.layout.item_eva_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Eva item) {
        helper.setText(R.id.tvEvaName, item.getNickname());
        helper.setText(R.id.tvEvaTime, item.getAdd_time());
        helper.setText(R.id.tvEvaContent, item.getContent());
        // Unlike the two-argument loads in the sibling adapters, this call also passes
        // R.mipmap.hlogo to ImageUtils.load.
        ImageUtils.load((ImageView) helper.getView(R.id.imgEvaIcon), item.getHead_url(),R.mipmap.hlogo);
    }
}
