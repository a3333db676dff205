package com.brivira.oneshopping.http.request;

/**
 * Request of action 2018: the login token only.
 */
public class MyPurchaseRequest extends RequestUserInfo {
}
