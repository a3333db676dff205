/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.brivira.oneshopping.main.user.bean;

public class LoginStutasBean {
}
