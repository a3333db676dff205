/*
 * Models a top-level, expandable title row whose children are OrderPerson goods rows. The adapter
 * reads its depth from getLevel, which returns 0, and its row layout from getItemType, which
 * returns OrderInfoAdapter.TYPE_TITLE. The constructor copies the checked, clear, valid and title
 * values unchanged.
 */
package com.brivira.oneshopping.main.order.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivira.oneshopping.main.order.adapter.OrderInfoAdapter;

public class OrderLevel0Item extends AbstractExpandableItem<OrderPerson> implements MultiItemEntity {

    public String title;
    public boolean isChecked ;
    public boolean isClear;
    public boolean isValid ;

    public OrderLevel0Item(boolean isChecked,boolean isClear,String title,boolean isValid){
        this.isChecked = isChecked;
        this.isClear = isClear;
        this.title= title;
        this.isValid = isValid;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return OrderInfoAdapter.TYPE_TITLE;
    }

}
