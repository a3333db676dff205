/*
 * A Volley request that POSTs a raw byte body and hands the raw response bytes to its listener as
 * an InputStream. parseNetworkResponse wraps the bytes in a ByteArrayInputStream together with
 * cache headers parsed from the response. deliverResponse then passes that stream to the listener
 * given at construction.
 */
package com.brivira.oneshopping.http.model;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class HttpRequest extends Request<InputStream> {
	private final Response.Listener<InputStream> mListener;
	private byte[] params = null;
	
	public HttpRequest(int method, String url, byte[] params,Response.Listener<InputStream> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.params = params;
		mListener = listener;
		
	}
	
	@Override
	protected void deliverResponse(InputStream response) {
		
		mListener.onResponse(response);
	}

	@Override
	protected Response<InputStream> parseNetworkResponse(NetworkResponse response) {
		
		return Response.success(new ByteArrayInputStream(response.data), HttpHeaderParser.parseCacheHeaders(response));
	}
	
	@Override
	public byte[] getBody() throws AuthFailureError {
		
		// With null or empty params, Volley's default body, built from getParams, is sent instead.
		if(params == null || params.length == 0)
			return super.getBody();
		else
			return params;
	}
}
