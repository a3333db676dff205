package com.brivira.oneshopping.http.request;

/**
 * Request of action 2012: the login token only.
 */
public class NewCouponRequest extends RequestUserInfo {
}
