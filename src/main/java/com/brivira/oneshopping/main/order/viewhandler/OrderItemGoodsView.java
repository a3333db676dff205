/*
 * Custom FrameLayout that shows one ordered goods item: image, name, spec, unit price and
 * quantity. Every constructor inflates the same layout into this view and caches its child views.
 * bindGood can therefore be called again, for example when the view is reused in a list, and it
 * only overwrites the content.
 */
package com.brivira.oneshopping.main.order.viewhandler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.OrderGoods;
import com.brivira.oneshopping.utils.ImageUtils;

public class OrderItemGoodsView extends FrameLayout {

    private ImageView ivGoodsImg;
    private TextView tvGoodsName;
    private TextView tvSpec;
    private TextView tvPrice;
    private TextView tvNum;

    public OrderItemGoodsView(Context context) {
        super(context);
        init(context);
    }

    public OrderItemGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderItemGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls below search them.
        inflate(context, R.layout.view_order_item_goods, this);

        ivGoodsImg = (ImageView) findViewById(R.id.iv_goods_img);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvSpec = (TextView) findViewById(R.id.tv_spec);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvNum = (TextView) findViewById(R.id.tv_num);
    }

    public void bindGood(OrderGoods goods) {
        ImageUtils.load(ivGoodsImg, goods.getGoods_img());
        tvGoodsName.setText(goods.getGoods_name());
        tvSpec.setText(goods.getSpec_info());
        // %s formats the price through its string form. For example, "12.50" shows as "¥12.50".
        tvPrice.setText(String.format("¥%s", goods.getGoods_price()));
        // %d requires goods_num to be an integral number. For example, a count of 3 shows as "x3".
        tvNum.setText(String.format("x%d", goods.getGoods_num()));
    }
}
