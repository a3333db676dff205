package com.brivira.oneshopping.http.request;

/**
 * Request of action 1010: no fields.
 */
public class CheckBindPhoneReq extends RequestEmpty {
}
