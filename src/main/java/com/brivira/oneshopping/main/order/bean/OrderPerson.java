/*
 * Models one goods row beneath an expandable title, pairing an OrderGoods record with the checked
 * and valid flags the constructor receives. getItemType returns OrderInfoAdapter.TYPE_GOODS, so
 * the shared adapter lays this out as a goods row rather than a title.
 */
package com.brivira.oneshopping.main.order.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivira.oneshopping.http.response.bean.OrderGoods;
import com.brivira.oneshopping.main.order.adapter.OrderInfoAdapter;

public class OrderPerson implements MultiItemEntity {
    public boolean isChecked;
    public boolean isValid ;
    public OrderGoods goods;

    public OrderPerson(boolean isChecked,OrderGoods goods,boolean isValid){
        this.isChecked = isChecked;
        this.goods = goods;
        this.isValid =isValid;
    }

    @Override
    public String toString() {
        return "Person{" +
                "isChecked=" + isChecked +
                ", isValid=" + isValid +
                ", goods=goods" + '}';
    }

    @Override
    public int getItemType() {
        return OrderInfoAdapter.TYPE_GOODS;
    }
}
