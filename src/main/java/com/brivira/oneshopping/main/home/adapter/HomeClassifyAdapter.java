/*
 * Binds home category tiles: the main image, an optional small icon and the category name.
 */
package com.brivira.oneshopping.main.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.HomeCategory;
import com.brivira.oneshopping.utils.ImageUtils;

public class HomeClassifyAdapter extends BaseQuickAdapter<HomeCategory, BaseViewHolder> {

    public HomeClassifyAdapter() {
        super(R.layout.item_home_top_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCategory item) {
        ImageView imgClassify = helper.getView(R.id.imgClassify);
        ImageUtils.load(imgClassify, item.getImage_url());
        // A null icon URL makes equals throw. The catch prints the trace, the icon is left
        // unloaded, and binding still goes on to set the title below.
        try {
            if (!item.getIcon_url().equals("")) {
                ImageView ivIcon = helper.getView(R.id.ivIcon);
                ImageUtils.load(ivIcon, item.getIcon_url());
            } else {
                // An empty icon URL loads nothing and clears the icon view's background resource
                // instead.
                helper.setBackgroundRes(R.id.ivIcon, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tvClassifyTitle, item.getName());
    }
}
