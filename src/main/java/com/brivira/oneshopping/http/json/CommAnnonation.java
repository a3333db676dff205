/*
 * Marks fields with their layout in a binary header; runtime retention lets code read that layout
 * by reflection.
 */
package com.brivira.oneshopping.http.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field of a binary header (ConfigModel): its DataType name, length in bytes, place and name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CommAnnonation {

    String type();

    int length();

    int position();

    String name();
}
