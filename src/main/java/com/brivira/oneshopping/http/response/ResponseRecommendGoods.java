package com.brivira.oneshopping.http.response;

/**
 * A page of recommended goods.
 */
public class ResponseRecommendGoods extends GoodsList4ClassifyResponse {
}
