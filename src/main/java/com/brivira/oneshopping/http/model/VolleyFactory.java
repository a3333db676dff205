/*
 * A lazily created singleton that holds one Volley RequestQueue, plus the default timeout and
 * retry count used by every request. getInstance is synchronized. initRequestQueue builds the
 * queue on its first call and returns that same queue for any later context.
 */
package com.brivira.oneshopping.http.model;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyFactory {
	private RequestQueue mRequestQueue;
	private int initialTimeoutMs = 50000;
	private int maxNumRetries = 1;

	private static VolleyFactory INSTANCE;

	public static synchronized VolleyFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new VolleyFactory();
		}
		return INSTANCE;
	}

	public RequestQueue initRequestQueue(Context context) {
		if(mRequestQueue == null)
			mRequestQueue = Volley.newRequestQueue(context);
		return mRequestQueue;
	}

	public int getInitialTimeoutMs() {
		return initialTimeoutMs;
	}

	public int getMaxNumRetries() {
		return maxNumRetries;
	}

}
