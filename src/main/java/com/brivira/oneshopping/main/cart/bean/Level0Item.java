/*
 * Header row of the cart list: an expandable item whose children are Person goods rows, reported
 * to CartAdapter as TYPE_LEVEL_0 at level 0. Its isChecked and isClear flags drive the header
 * checkbox and the clear-all area.
 */
package com.brivira.oneshopping.main.cart.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivira.oneshopping.main.cart.adapter.CartAdapter;

public class Level0Item extends AbstractExpandableItem<Person> implements MultiItemEntity {
    public boolean isChecked;
    public boolean isClear;
    public String title;
    public boolean isValid;

    public Level0Item(boolean isChecked, boolean isClear, String title, boolean isValid) {
        this.isChecked = isChecked;
        this.isClear = isClear;
        this.title = title;
        this.isValid = isValid;
    }

    @Override
    public int getItemType() {
        return CartAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
