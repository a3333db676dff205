package com.brivira.oneshopping.http.request;

/**
 * Request of action 5000: the login token only.
 */
public class GetCartRequest extends RequestUserInfo {
}
