/*
 * Carries the failing server code beside the message so onError handlers can branch on errorCode.
 */
package com.brivira.oneshopping.http.volley.request;

/**
 * A server answer with a code other than 0; getMessage() is the server's msg.
 */
public class ServerException extends Exception {

    public int errorCode;

    public ServerException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }
}
