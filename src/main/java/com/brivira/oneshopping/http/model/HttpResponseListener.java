/*
 * Turns a raw response stream into a typed result. onSuccess reads a binary header with the
 * response model, treats the remaining bytes as JSON, and when code is 0 converts data into T.
 * setRequestModel and setResponseModel must be called before a response arrives. Any exception,
 * including one thrown from onResponseSuccess, goes to onResponseError, and onResponseFinish runs
 * after either outcome.
 */
package com.brivira.oneshopping.http.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.brivira.oneshopping.http.json.JsonResolver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public abstract class HttpResponseListener<T> extends BaseListener {

    private ConfigModel requestModel;
    private ConfigModel responseModel;
	private BaseError error;
	

	/**
	 * T is read from the generic superclass when the object is constructed, so a listener must be
	 * a subclass naming a concrete type, as in new HttpResponseListener<Foo>() {}. A raw subclass
	 * throws.
	 */
	public final Type type = getSuperclassTypeParameter(getClass());

	private Type getSuperclassTypeParameter(Class<?> subclass) {
	
	    Type superclass = subclass.getGenericSuperclass();
	    if (superclass instanceof Class) {
	
	      throw new RuntimeException("Missing type parameter.");
	    }
	    return ((ParameterizedType) superclass).getActualTypeArguments()[0];
	}
	
	public void onResponseFinish(){
		
	}

	@Override
	public void onSuccess(Object response) {

		try {
	    	
			/****
			 * 解析JSON
			 * */
	    	if(!(response instanceof InputStream))
	    		return;
	    	
			DataInputStream inChunk = new DataInputStream((InputStream) response);
			
			
			// The header's size is set by the response model's annotated fields. ResponseModel
			// declares none, so with it no bytes are consumed and the whole body is taken as JSON.
			ConfigModel configModel = (ConfigModel) responseModel.readConfig(inChunk, responseModel.getClass());
			
			short actionId = requestModel.getActionId(requestModel.getClass());
			
			// On the ByteArrayInputStream that HttpRequest delivers, available() is the count of
			// remaining bytes, so this single read takes the rest of the body.
			byte[] jsonBytes = new byte[inChunk.available()];
			int size = inChunk.read(jsonBytes);
			String jsonStr = size > 0 ? new String(jsonBytes) : "";

			LogUtils.i( "action : " + actionId + " Response data: " + jsonStr.replace("\\", ""));
			
			configModel.getActionId(responseModel.getClass());
			T model = null;
			Integer code = null;
			String msg = "";
			
			// An empty body skips parsing and reaches onResponseSuccess with a null model, a null
			// code and an empty msg.
			if(!TextUtils.isEmpty(jsonStr)){
				//解析json
				JSONObject object = new JSONObject(jsonStr);
		
				code = object.getInt("code");
				msg = error != null ? error.getMsg(code) : "";

				String data = object.getString("data");
				code = object.getInt("code");
				msg = object.getString("msg");
			
				// A data value of exactly two characters, such as {} or [], leaves model null, and
				// so does any nonzero code. msg always comes from the JSON.
				if(code == 0 && data.length() != 2){
					model = (T) JsonResolver.fromJson(data, type);
				}
			}	
			
			onResponseSuccess(model, code, msg);
		}
		catch (InstantiationException e) {
			
			onResponseError(e);
		} 
		catch (IllegalAccessException e) {
			
			onResponseError(e);
		} 
		catch (ClassNotFoundException e) {
		
			onResponseError(e);
		}
		catch (IOException e) {
			onResponseError(e);
		}
		catch (Exception e) {

			onResponseError(e);
		}
		
		onResponseFinish();
	}


	public abstract void onResponseSuccess(T t, Integer code, String msg) throws Exception;

    public void setRequestModel(ConfigModel requestModel) {
        this.requestModel = requestModel;
    }

    public void setResponseModel(ConfigModel responseModel) {
        this.responseModel = responseModel;
    }
    
    public void setFalconError(BaseError error){
    	
    	this.error = error;
    }
}
