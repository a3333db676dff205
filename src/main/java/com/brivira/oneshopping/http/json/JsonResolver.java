/*
 * Maps between annotated beans and JSON by reflection, and uses Gson only for its tree types and
 * for untyped values. Writing walks a class and its superclasses and turns each annotated non-null
 * field into an element. Strings and numbers become primitives, collections become arrays, and any
 * other value becomes an object built by the same walk. Reading parses the text into a tree, then
 * builds the target from its declared generic types. It creates beans through their no-argument
 * constructor and sets only the fields whose key holds a value. No state is kept between calls.
 */
package com.brivira.oneshopping.http.json;

import com.brivira.oneshopping.http.model.CommEntity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Converts beans to and from JSON. The keys are the @JsonNode keys of the fields, superclass
 * fields included; fields without the annotation are left out.
 */
public class JsonResolver {

    /**
     * A request body that is already JSON text (HttpShell.request0/1): toJson gives it back as
     * it is.
     */
    public static class Raw extends CommEntity {

        /**
         * Stored as given and returned by toJson without being parsed or checked.
         */
        private final String json;

        public Raw(String json) {
            this.json = json;
        }
    }

    /**
     * Null fields are left out. Lists become arrays and nested beans objects.
     */
    public static String toJson(Object obj, Class<?> cls) throws Exception {
        // Raw's own field carries no @JsonNode, so the reflection walk would not output its text.
        if (obj instanceof Raw) {
            return ((Raw) obj).json;
        }
        return toTree(obj, cls).toString();
    }

    private static JsonObject toTree(Object obj, Class<?> cls) throws IllegalAccessException {
        JsonObject tree = new JsonObject();
        // Starts from cls, not from obj.getClass(), and stops at Object, so fields declared only
        // in a subclass of cls are not written.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JsonNode node = field.getAnnotation(JsonNode.class);
                if (node == null) {
                    continue;
                }
                field.setAccessible(true);
                // Primitive fields come back boxed and never null, so an int field is always
                // written, e.g. page 0 gives "page":0.
                Object value = field.get(obj);
                if (value != null) {
                    // The walk goes from the subclass up, so if a superclass uses the same key,
                    // its value is added later and replaces the subclass one.
                    tree.add(node.key(), toElement(value));
                }
            }
        }
        return tree;
    }

    private static JsonElement toElement(Object value) throws IllegalAccessException {
        if (value instanceof String) {
            return new JsonPrimitive((String) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                array.add(toElement(item));
            }
            return array;
        }
        // Any other value is written as a bean of its runtime class, so its own annotated fields
        // decide the output.
        return toTree(value, value.getClass());
    }

    /**
     * type is a bean class or List<X>. JSON null gives null; a missing key or null leaves the
     * field as it is.
     */
    public static Object fromJson(String json, Type type) throws Exception {
        // Malformed text makes the parser throw, and the exception reaches the caller.
        return fromElement(new JsonParser().parse(json), type);
    }

    private static Object fromElement(JsonElement element, Type type) throws Exception {
        // A key missing from the object gives null from get and is handled the same as JSON null.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // For List<X> the raw class is List; a plain Class is used as it is, and other Type kinds
        // fail this cast.
        Class<?> cls = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (List.class.isAssignableFrom(cls)) {
            // The list type must carry its item type, e.g. List<Goods>, and each array item is
            // read as that type.
            Type itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(fromElement(item, itemType));
            }
            return list;
        }
        if (cls == String.class) {
            // A number or boolean becomes its text, e.g. 12 gives "12"; an object or array keeps
            // its JSON text.
            return element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }
        if (cls == int.class || cls == Integer.class) {
            // getAsInt also parses numeric strings, so "12" is read as 12.
            return element.getAsInt();
        }
        if (cls == long.class || cls == Long.class) {
            return element.getAsLong();
        }
        if (cls == double.class || cls == Double.class) {
            return element.getAsDouble();
        }
        if (cls == float.class || cls == Float.class) {
            return element.getAsFloat();
        }
        if (cls == Object.class) {
            // For untyped values Gson returns maps, lists, strings, booleans or doubles.
            return new Gson().fromJson(element, Object.class);
        }
        // Beans need a no-argument constructor, which may be private; without one,
        // getDeclaredConstructor throws.
        Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object bean = constructor.newInstance();
        // Here the element must be a JSON object; an array or a primitive makes getAsJsonObject
        // throw.
        JsonObject object = element.getAsJsonObject();
        for (Class<?> c = cls; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JsonNode node = field.getAnnotation(JsonNode.class);
                Object value = node == null ? null : fromElement(object.get(node.key()), field.getGenericType());
                // For a primitive field a null result keeps its default, e.g. an int stays 0 when
                // the key is absent.
                if (value != null) {
                    field.setAccessible(true);
                    field.set(bean, value);
                }
            }
        }
        return bean;
    }
}
