/*
 * Turns a RequestModel header and a JSON body into one byte array and sends it to the server URL
 * through RequestManager. There are two entry points. post takes a filled RequestModel and a
 * CommEntity, and first hands the models and the shared BaseError to the listener. request0 and
 * request1 take an action id and any params, wrap them as JsonResolver.Raw, and run
 * Api.autoBuildMode before packing. pack reads the AES key and IV from preferences for encryptMode
 * 1, so that mode relies on them having been stored already; mode 0 only compresses the body.
 */
package com.brivira.oneshopping.http;

import android.util.Base64;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.App;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.config.Constant;
import com.brivira.oneshopping.http.encryption.AESUtils;
import com.brivira.oneshopping.http.encryption.GZipUtil;
import com.brivira.oneshopping.http.json.JsonResolver;
import com.brivira.oneshopping.http.model.BaseError;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.model.HttpTask;
import com.brivira.oneshopping.http.model.RequestManager;
import com.brivira.oneshopping.http.model.RequestModel;
import com.brivira.oneshopping.http.model.ResponseModel;
import com.brivira.oneshopping.http.volley.request.HttpListener;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;

/**
 * Sends a request to the server URL (string server_url): the RequestModel header, then the body,
 * GZip of the JSON for encryptMode 0, Base64 of its AES-CBC for 1.
 */
public class HttpShell {

    /**
     * One value for all later post calls: setErrorEmun replaces it for every request, not for a
     * single one.
     */
    private static BaseError error;

    public static void setErrorEmun(BaseError e) {
        error = e;
    }

    /**
     * For Api: request was filled by Api.autoBuildMode from req.
     */
    public static <T> void post(RequestModel request, ResponseModel response, CommEntity req, HttpResponseListener<T> listener) throws Exception {
        // The listener gets both models and the current error before the request starts, so it
        // holds them by the time the response arrives.
        listener.setRequestModel(request);
        listener.setResponseModel(response);
        listener.setFalconError(error);
        // pack runs before the request starts, so an exception from it leaves post with nothing
        // sent.
        new RequestManager(App.context).startFalconRequest(url(), new HttpTask(listener, pack(request, req)), request.actionId);
    }

    /**
     * params is sent as it is when a String, else as its Gson JSON; encryptMode 0.
     */
    public static <T> void request0(int actionId, Object params, HttpListener<T> listener) {
        request(actionId, (byte) 0, params, listener);
    }

    /**
     * As request0 with encryptMode 1.
     */
    public static <T> void request1(int actionId, Object params, HttpListener<T> listener) {
        request(actionId, (byte) 1, params, listener);
    }

    private static <T> void request(int actionId, byte encryptMode, Object params, HttpListener<T> listener) {
        RequestModel request = new RequestModel();
        // Narrowed to short, so ids above 32767 wrap; the action ids in these beans have four
        // digits.
        request.actionId = (short) actionId;
        request.encryptMode = encryptMode;
        // A String is taken as JSON text already; anything else goes through Gson, e.g. a Map
        // {page=1} becomes {"page":1}.
        CommEntity req = new JsonResolver.Raw(params instanceof String ? (String) params : new Gson().toJson(params));
        try {
            Api.autoBuildMode(req, request);
            RequestManager.startRequest(App.context, url(), pack(request, req), listener);
        } catch (Exception e) {
            listener.onFailure(new VolleyError(e));
        }
    }

    /**
     * The header, then the body encoded again as Api.autoBuildMode did for the header's length
     * and check code.
     */
    private static byte[] pack(RequestModel request, CommEntity req) throws Exception {
        byte[] json = req.toJsonStr().getBytes();
        byte[] body;
        // The key and IV are read again on every call, so a newly stored key applies from the next
        // request on.
        if (request.encryptMode == 1) {
            SPUtils sp = SPUtils.getInstance(Constant.SP_YIHAOCANG);
            byte[] key = Base64.decode(sp.getString(Constant.SP_ENCRYPT_KEY), Base64.NO_WRAP);
            byte[] iv = Base64.decode(sp.getString(Constant.SP_ENCRYPT_IV), Base64.NO_WRAP);
            body = Base64.encodeToString(AESUtils.AES_cbc_encrypt(json, key, iv), 32).getBytes();
        } else {
            body = GZipUtil.compress(json);
        }
        // Header bytes come first and the body follows at once, with no separator between them.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(request.writeConfig(request));
        out.write(body);
        return out.toByteArray();
    }

    /**
     * Read from resources through App.context on each call, so App.onCreate must have run first.
     */
    private static String url() {
        return App.context.getString(R.string.server_url);
    }
}
