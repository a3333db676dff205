/*
 * Declares no fields or methods of its own, so everything it carries comes from CommEntity.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.model.CommEntity;

public class NewCouponResponse extends CommEntity {

}
