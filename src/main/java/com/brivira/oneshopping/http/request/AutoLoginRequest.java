package com.brivira.oneshopping.http.request;

/**
 * Request of action 2004: the login token only.
 */
public class AutoLoginRequest extends RequestUserInfo {
}
