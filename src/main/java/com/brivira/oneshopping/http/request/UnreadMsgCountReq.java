package com.brivira.oneshopping.http.request;

/**
 * Request of action 7000: the login token only.
 */
public class UnreadMsgCountReq extends RequestUserInfo {
}
