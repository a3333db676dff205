/*
 * Carries an order number and a payment amount, both as strings.
 */
package com.brivira.oneshopping.http.model;

public class PayRequest {
	// 订单编号
	public String orderNo;
	// 支付金额
	public String price;
}
