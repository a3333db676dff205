package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.model.CommEntity;

/**
 * 空的响应类，用于不需要返回数据的接口
 */

public class EmptyResponse extends CommEntity {

}
