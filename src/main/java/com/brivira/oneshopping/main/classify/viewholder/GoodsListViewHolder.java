/*
 * View holder for a goods list row. It finds the image, title and price views once, when
 * constructed, so adapters can set them through the public fields.
 */
package com.brivira.oneshopping.main.classify.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsListViewHolder extends BaseViewHolder {

	public ImageView imgGoods;

	public TextView tvGoodsTitle;

	public TextView tvGoodsPrice;

	public GoodsListViewHolder(View view) {
		super(view);
		imgGoods = (ImageView) view.findViewById(R.id.imgGoods);
		tvGoodsTitle = (TextView) view.findViewById(R.id.tvGoodsTitle);
		tvGoodsPrice = (TextView) view.findViewById(R.id.tvGoodsPrice);
	}
}
