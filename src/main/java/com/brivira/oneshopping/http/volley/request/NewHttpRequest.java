/*
 * Wraps a raw byte body in a Volley request whose answer is handed, as text, to one
 * Response.Listener.
 */
package com.brivira.oneshopping.http.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;

/**
 * Sends the given bytes as the body and delivers the answer as UTF-8 text.
 */
public class NewHttpRequest extends Request<String> {

    private final byte[] body;
    private final Response.Listener<String> listener;

    public NewHttpRequest(int method, String url, byte[] body, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.body = body;
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decodes as UTF-8 whatever charset the headers name, and keeps the cache entry built from
        // the response headers.
        return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Volley calls this on the main thread with the text parsed above.
        listener.onResponse(response);
    }

    @Override
    public byte[] getBody() {
        return body;
    }
}
