/*
 * Declares no fields or methods, so instances carry only their type.
 */
package com.brivira.oneshopping.main.order.bean;

public class UpdateOrderList {
}
