/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.brivira.oneshopping.main.cart.bean;

public class RefreshCartBean {
}
