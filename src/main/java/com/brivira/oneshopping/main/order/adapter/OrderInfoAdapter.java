/*
 * Shows an order's contents as a flat list that mixes title rows and goods rows, each view type
 * tied to its own layout in the constructor. convert casts the item according to the holder's view
 * type: OrderLevel0Item for TYPE_TITLE and OrderPerson for TYPE_GOODS. Each entity's item type
 * must therefore match its class. A goods row shows the picture, name, spec, quantity and price of
 * the OrderGoods held by its OrderPerson.
 */
package com.brivira.oneshopping.main.order.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.OrderGoods;
import com.brivira.oneshopping.main.order.bean.OrderLevel0Item;
import com.brivira.oneshopping.main.order.bean.OrderPerson;
import com.brivira.oneshopping.utils.ImageUtils;

import java.util.List;

public class OrderInfoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_TITLE = 0;

    public static final int TYPE_GOODS = 1;

    public OrderInfoAdapter(List<MultiItemEntity> data) {
        super(data);

        // Each value returned by an item's getItemType must be registered here before the list is
        // bound.
        addItemType(TYPE_TITLE, R.layout.item_order_info_title);
        addItemType(TYPE_GOODS, R.layout.item_order_info_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_TITLE: {
                OrderLevel0Item level0Item = (OrderLevel0Item) item;
                helper.setText(R.id.tvTitle, level0Item.title);
                break;
            }
            case TYPE_GOODS: {
                OrderPerson orderPerson = (OrderPerson) item;
                OrderGoods goods = orderPerson.goods;
                ImageUtils.load((ImageView)helper.getView(R.id.imgGoods),goods.getGoods_picter());
                helper.setText(R.id.tvTitle, goods.getGoods_name());
                helper.setText(R.id.tvSKU, goods.getSpec_key_name());
                helper.setText(R.id.tvCount, "数量: " + goods.getGoods_num());
                // The price is shown as returned, with only the currency prefix added and no
                // rounding.
                helper.setText(R.id.tvPrice, "¥ " + goods.getPrice());
                break;
            }
        }
    }
}
