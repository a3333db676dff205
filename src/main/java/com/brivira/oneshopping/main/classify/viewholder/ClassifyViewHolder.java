/*
 * View holder for a category row. It finds the icon image and the title text once, in the
 * constructor, so binding code can fill them through the public fields.
 */
package com.brivira.oneshopping.main.classify.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;

public class ClassifyViewHolder extends BaseViewHolder {

	public ImageView imgClassifyIcon;

	public TextView tvClassifyTitle;

	public ClassifyViewHolder(View view) {
		super(view);
		imgClassifyIcon =
			view.findViewById(R.id.imgClassifyIcon);
		tvClassifyTitle =
			view.findViewById(R.id.tvClassifyTitle);
	}
}
