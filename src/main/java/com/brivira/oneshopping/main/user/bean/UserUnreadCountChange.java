/*
 * Carries one public int, payType, set by the constructor or left at 0.
 */
package com.brivira.oneshopping.main.user.bean;

public class UserUnreadCountChange {

    public int payType;

    public UserUnreadCountChange(int payType) {
        this.payType = payType;
    }

    public UserUnreadCountChange() {
    }
}
