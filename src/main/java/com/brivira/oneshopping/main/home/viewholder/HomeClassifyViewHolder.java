/*
 * Caches the icon, title text and clickable container of a home category item, each found by id
 * once in the constructor so binding code avoids repeated lookups.
 */
package com.brivira.oneshopping.main.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;

public class HomeClassifyViewHolder extends BaseViewHolder {
    public ImageView imgClassify;
    public TextView tvClassifyTitle;
    public RelativeLayout rlHomeClassify;
    public HomeClassifyViewHolder(View view) {
        super(view);
        this.imgClassify = view.findViewById(R.id.imgClassify);
        this.tvClassifyTitle = view.findViewById(R.id.tvClassifyTitle);
        this.rlHomeClassify = view.findViewById(R.id.rlHomeClassify);

    }
}
