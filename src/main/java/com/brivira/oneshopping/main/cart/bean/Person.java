/*
 * One goods row under a Level0Item header, wrapping a CartGoods and mapped to TYPE_PERSON.
 * CartAdapter reads isChecked for the checkbox and the goods for price, count and image, and its
 * select-all code sets isChecked directly.
 */
package com.brivira.oneshopping.main.cart.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivira.oneshopping.http.response.bean.CartGoods;
import com.brivira.oneshopping.main.cart.adapter.CartAdapter;

public class Person implements MultiItemEntity {
    public boolean isChecked;
    public boolean isValid;
    public CartGoods goods;

    public Person(boolean isChecked, CartGoods goods, boolean isValid) {
        this.isChecked = isChecked;
        this.goods = goods;
        this.isValid = isValid;
    }

    @Override
    public String toString() {
        return "Person{" +
                "isChecked=" + isChecked +
                ", isValid=" + isValid +
                ", goods=" + goods +
                '}';
    }

    @Override
    public int getItemType() {
        return CartAdapter.TYPE_PERSON;
    }
}
