package com.brivira.oneshopping.http.request;

/**
 * Request of action 1000: no fields.
 */
public class InitRequest extends RequestEmpty {
}
