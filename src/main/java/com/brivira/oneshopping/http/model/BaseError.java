/*
 * Maps numeric result codes to enum constants and messages, with subclasses defining success.
 */
package com.brivira.oneshopping.http.model;

public abstract class BaseError {
	
	public abstract int getSuccessCode();
	
	public abstract Enum<?> getEnum(int code);
	
	public abstract String getMsg(int code);
}
