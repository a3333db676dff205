package com.brivira.oneshopping.main.classify.viewhandler;

/**
 * 商品展示的排序
 */
public class GoodsListSortViewHandler {
}
