package com.brivira.oneshopping.http.response.bean;

/**
 * A flash-sale goods.
 */
public class PanicBuyingGoodsList extends PanicBuyingGoods {
}
