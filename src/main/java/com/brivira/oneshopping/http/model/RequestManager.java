/*
 * Queues POST requests on the process-wide Volley queue held by VolleyFactory. startFalconRequest
 * wraps an HttpTask in an HttpRequest, tags it, and routes the response stream or error to the
 * task's listener. The static startRequest does the same with a NewHttpRequest and an
 * HttpListener. Both apply a retry policy built from VolleyFactory's timeout, its retry count and
 * a backoff multiplier of 1.0.
 */
package com.brivira.oneshopping.http.model;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brivira.oneshopping.http.volley.request.HttpListener;
import com.brivira.oneshopping.http.volley.request.NewHttpRequest;

import java.io.InputStream;

public class RequestManager {

	public  static String CHARSET = "UTF-8";
	public RequestQueue mRequestQueue;

	public RequestManager(Context context) {
		mRequestQueue = VolleyFactory.getInstance().initRequestQueue(context);
	}

	public void startFalconRequest(String url, HttpTask task, Object tag) {
		
		HttpRequest request = netPostFalconRequest(url, task);
		// The tag lets callers cancel this request later through the queue's cancelAll(tag).
		request.setTag(tag);
		setRetryPolicy(request);
		mRequestQueue.add(request);
	}

	
	public static  <T> void startRequest(Context context ,String url,byte[] body,final HttpListener<T> listener){
		
		// This is the same shared queue that the constructor obtains. The context only matters if
		// this call creates the queue.
		RequestQueue mRequestQueue = VolleyFactory.getInstance().initRequestQueue(context);
		NewHttpRequest request = new NewHttpRequest(Request.Method.POST, url, body, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// With a null listener, the response is dropped silently.
				if(listener != null)
					listener.onResponse(response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				
				if(listener != null)
					listener.onFailure(error);
			}
		});
		
		DefaultRetryPolicy policy = new DefaultRetryPolicy(VolleyFactory.getInstance()
				.getInitialTimeoutMs(), VolleyFactory.getInstance()
				.getMaxNumRetries(), 1.0f);
		
		request.setRetryPolicy(policy);
		mRequestQueue.add(request);
	}
	protected HttpRequest netPostFalconRequest(String url, HttpTask task) {
		// Both callbacks forward to the same BaseListener, so an HttpResponseListener receives the
		// stream through onSuccess and errors through onFail.
		return new HttpRequest(Request.Method.POST, url, task.params,
				new Response.Listener<InputStream>() {

					@Override
					public void onResponse(InputStream response) {

						if(task != null)
						task.listener.onSuccess(response);
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if(task != null)	
						task.listener.onFail(error);
					}
				});
	}


	

	/**
	 * By default this gives a 50000 ms initial timeout and one retry.
	 */
	private void setRetryPolicy(Request<?> request) {
		DefaultRetryPolicy policy = new DefaultRetryPolicy(VolleyFactory
				.getInstance().getInitialTimeoutMs(), VolleyFactory
				.getInstance().getMaxNumRetries(), 1.0f);
		request.setRetryPolicy(policy);
	}

}
