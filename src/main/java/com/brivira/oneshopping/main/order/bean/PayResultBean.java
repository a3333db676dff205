/*
 * Holds one success flag, which stays false until a caller sets it.
 */
package com.brivira.oneshopping.main.order.bean;

public class PayResultBean {

    public boolean isSuccess;
}
