package com.brivira.oneshopping.http.response;

/**
 * No fields.
 */
public class CheckBindPhoneResponse extends EmptyResponse {
}
