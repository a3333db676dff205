package com.brivira.oneshopping.http.request;

/**
 * Request of action 6013: no fields.
 */
public class SKURequest extends RequestEmpty {
}
