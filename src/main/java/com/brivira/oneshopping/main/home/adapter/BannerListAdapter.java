/*
 * Binds each HomeAction in the home top banner list to a row of this layout by loading the item's
 * image URL into the holder's banner view. No text or click handling is done here.
 */
package com.brivira.oneshopping.main.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.HomeAction;
import com.brivira.oneshopping.main.home.viewholder.BannerListViewHolder;
import com.brivira.oneshopping.utils.ImageUtils;

public class BannerListAdapter extends BaseQuickAdapter<HomeAction, BannerListViewHolder> {

	public BannerListAdapter() {
		super(R.layout.item_home_top_banner_list);
	}

	@Override
	protected void convert(BannerListViewHolder helper, HomeAction item) {
		ImageUtils.load(helper.imgBanner, item.getImage_url());
	}
}
