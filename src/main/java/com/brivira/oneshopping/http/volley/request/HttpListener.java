/*
 * Turns each Volley result into the callbacks of one listener: onResponse handles a delivered
 * body, onFailure handles a transport error, and both end in finish. The data type is fixed once,
 * at construction.
 */
package com.brivira.oneshopping.http.volley.request;

import com.android.volley.VolleyError;
import com.github.load.Loading;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives an answer {code, msg, data} of HttpShell.request0/1. Code 0 gives onSuccess with data
 * read by Gson as the T of the subclass (null when data is null); any other code gives onError
 * with a ServerException. onCompelte follows either, and the loading dialog is dismissed.
 */
public abstract class HttpListener<T> {

    /**
     * Needs a subclass that names T directly, as in new HttpListener<List<SkuInfo>>() {}, so a
     * data array is read as that list; without a type argument the cast throws at construction.
     */
    private final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    public abstract void onSuccess(T data, int code, String msg);

    /**
     * isOnCallback is true when the answer could not be read or onSuccess threw.
     */
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
    }

    public void onCompelte() {
    }

    public void onResponse(String body) {
        try {
            JsonObject answer = new JsonParser().parse(body).getAsJsonObject();
            // A missing code or msg key makes get return null and this chain throw, which lands in
            // the catch as an unreadable answer.
            int code = answer.get("code").getAsInt();
            String msg = answer.get("msg").getAsString();
            if (code == 0) {
                JsonElement data = answer.get("data");
                onSuccess(data == null || data.isJsonNull() ? null : new Gson().<T>fromJson(data, type), code, msg);
            } else {
                onError(new ServerException(code, msg), false);
            }
        } catch (Exception e) {
            onError(e, true);
        }
        // Runs after either branch or the catch, so every answer ends with exactly one onCompelte
        // and one dismissal.
        finish();
    }

    public void onFailure(VolleyError error) {
        onError(error, false);
        finish();
    }

    private void finish() {
        onCompelte();
        Loading.dismissLoading();
    }
}
