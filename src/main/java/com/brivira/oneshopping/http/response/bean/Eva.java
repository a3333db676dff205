package com.brivira.oneshopping.http.response.bean;

/**
 * A comment of the comment list.
 */
public class Eva extends GoodsComment {
}
