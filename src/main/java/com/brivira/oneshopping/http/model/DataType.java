/*
 * Names the field types that the binary header supports. getType returns each constant's label,
 * and ConfigModel compares labels case-insensitively, so an annotation reading Short still matches
 * short.
 */
package com.brivira.oneshopping.http.model;

/**
 * 支持数据类型
 * */

public enum DataType {
	
	BYTE("byte"),INT("int"),STRING("String"),BYTES("bytes"),SHORT("short");
		
	private String type;
	
	private DataType(String type){
		
		this.type = type;
	}
	
	public static String getType(DataType type){
		
		String value = "";
		
		switch (type) {
		case BYTE:
			value = BYTE.type;
			break;

		case INT:
			value = INT.type;
			break;

		case STRING:
			value = STRING.type;
			break;
			
		case BYTES:
			value = BYTES.type;
			break;
			
		case SHORT:
			value = SHORT.type;
			break;

		default:
			break;
		}
		
		return value;
	}
	
	
}
