/*
 * Pairs a callback with the raw bytes RequestManager POSTs.
 */
package com.brivira.oneshopping.http.model;

public class HttpTask {

	BaseListener listener;
	byte[] params;
	
	public HttpTask(BaseListener listener ,byte[] params) {
		
		this.listener = listener;
		this.params = params;
	}
	
}
