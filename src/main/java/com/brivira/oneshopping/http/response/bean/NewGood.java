package com.brivira.oneshopping.http.response.bean;

/**
 * A new goods of the home page.
 */
public class NewGood extends Goods {
}
