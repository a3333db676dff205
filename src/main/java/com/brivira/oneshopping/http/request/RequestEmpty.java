/*
 * A CommEntity subclass adding no fields, only a public no-argument constructor.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.model.CommEntity;

/**
 * 空请求
 */
public class RequestEmpty extends CommEntity {

    public RequestEmpty() {
    }


}
