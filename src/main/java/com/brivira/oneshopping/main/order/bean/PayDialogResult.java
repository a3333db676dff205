/*
 * Carries a single success flag, fixed when the object is built.
 */
package com.brivira.oneshopping.main.order.bean;

public class PayDialogResult {

    public boolean isSuccess;

    public PayDialogResult(boolean isSuccess){
        this.isSuccess = isSuccess;
    }
}
