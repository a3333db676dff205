/*
 * Binds each GoodsClassify entry to an item_classify_second row by setting the title text, loading
 * the icon from its image URL, and giving the row a rounded background. The background colour
 * cycles through four fixed shades chosen by the row's adapter position. The constructor fills the
 * colour list before any row is bound.
 */
package com.brivira.oneshopping.main.classify.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.GoodsClassify;
import com.brivira.oneshopping.utils.ImageUtils;
import com.yanzhenjie.loading.Utils;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<GoodsClassify, BaseViewHolder> {

    /**
     * Hex colour strings picked by position modulo 4, so convert needs at least four entries.
     */
    List<String> list = new ArrayList<>();

    public ClassifyAdapter() {
        super(R.layout.item_classify_second);
        list.add("#F6F6F6");
        list.add("#EDF3F7");
        list.add("#F7EDED");
        list.add("#F7F4ED");

    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassify item) {
        helper.setText(R.id.tvClassifyTitle, item.getMobile_name());
        ImageView imgClassifyIcon = helper.getView(R.id.imgClassifyIcon);
        ImageUtils.load(imgClassifyIcon, item.getImage_url());

        View llItem = helper.getView(R.id.llItem);

        // A fresh drawable for each bind keeps recycled rows from sharing one background object;
        // the 3dp radius is converted to pixels for the current screen.
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setCornerRadius(Utils.dip2px(mContext, 3));

        // Example: position 5 gives 5 % 4 = 1 and so "#EDF3F7". A negative position matches no
        // case, and the drawable then keeps its default fill.
        switch (helper.getAdapterPosition() % 4) {
            case 0:
                myGrad.setColor(Color.parseColor(list.get(0)));
                break;
            case 1:
                myGrad.setColor(Color.parseColor(list.get(1)));
                break;
            case 2:
                myGrad.setColor(Color.parseColor(list.get(2)));
                break;
            case 3:
                myGrad.setColor(Color.parseColor(list.get(3)));
                break;
        }
        llItem.setBackground(myGrad);
    }

}
