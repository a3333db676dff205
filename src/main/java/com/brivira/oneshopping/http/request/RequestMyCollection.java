package com.brivira.oneshopping.http.request;

/**
 * A page of the user's collection (2011).
 */
public class RequestMyCollection extends AddressListRequest {
}
