/*
 * Serializes its runtime class to JSON through JsonResolver. toJsonStr is final.
 */
package com.brivira.oneshopping.http.model;

import com.brivira.oneshopping.http.json.JsonResolver;

public abstract class CommEntity {

	public final String toJsonStr() throws Exception {

		return JsonResolver.toJson(this, getClass());
	}
}
