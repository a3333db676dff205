/*
 * Names the JSON key of a field; runtime retention lets JsonResolver find it by reflection.
 */
package com.brivira.oneshopping.http.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON key of a bean field, read by JsonResolver.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonNode {

    String key();
}
