/*
 * Declares no fields or methods, so an instance carries meaning only through its type.
 */
package com.brivira.oneshopping.main.classify.eventbus;

public class GoodsShowDialog {
}
