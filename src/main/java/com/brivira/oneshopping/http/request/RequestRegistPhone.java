package com.brivira.oneshopping.http.request;

/**
 * Registration with phone and password (2001).
 */
public class RequestRegistPhone extends NormalLoginRequest {
}
