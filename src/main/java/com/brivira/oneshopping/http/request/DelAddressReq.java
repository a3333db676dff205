package com.brivira.oneshopping.http.request;

/**
 * Deletes one address of the user (4004).
 */
public class DelAddressReq extends QueryAddressReq {
}
