/*
 * Base for request callbacks. onFail sends connection failures to onNetError, which toasts a
 * network warning, and every other error to onResponseError, which prints the stack trace.
 */
package com.brivira.oneshopping.http.model;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.brivira.oneshopping.utils.Toaster;

public abstract class BaseListener {
	
	public abstract void onSuccess(Object response);

	public void onFail(Object error) {
		
		if (error instanceof NoConnectionError) {
			
			onNetError();
		} else
			try {
				// Input that is not a VolleyError fails this cast, and the resulting
				// ClassCastException is passed to onResponseError instead.
				onResponseError((VolleyError) error);
			} catch (Exception e) {

				onResponseError(e);
			}
	}

	public void onNetError() {

		Toaster.show("网络连接异常,请检查!");
	}

	/**
	 * response 解析错误
	 */
	public void onResponseError(Exception e) {

		e.printStackTrace();
	}
}
