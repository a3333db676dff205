/*
 * Declares no annotated fields, so reading it consumes no header bytes.
 */
package com.brivira.oneshopping.http.model;

public class ResponseModel extends ConfigModel {
	
	public ResponseModel() {		
	}
}
