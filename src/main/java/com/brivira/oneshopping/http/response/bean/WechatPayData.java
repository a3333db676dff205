/*
 * Carries the fields the WeChat pay call needs, as one server answer gives them: the app and
 * partner ids, the prepay id, the package value, a nonce, a time stamp and the signature. Every
 * field is a String, the time stamp included, so each value is passed on as the server sent it
 * with no conversion.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * The WeChat pay request.
 */
public class WechatPayData extends CommEntity {

    @JsonNode(key = "app_id")
    private String app_id;
    @JsonNode(key = "partner_id")
    private String partner_id;
    @JsonNode(key = "prepay_id")
    private String prepay_id;
    /**
     * The Java field is named _package because package is a reserved word; the JsonNode key still
     * binds it to the package key, and its accessors are get_package and set_package.
     */
    @JsonNode(key = "package")
    private String _package;
    @JsonNode(key = "nonce_str")
    private String nonce_str;
    @JsonNode(key = "time_stamp")
    private String time_stamp;
    @JsonNode(key = "pay_sign")
    private String pay_sign;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String get_package() {
        return _package;
    }

    public void set_package(String _package) {
        this._package = _package;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getPay_sign() {
        return pay_sign;
    }

    public void setPay_sign(String pay_sign) {
        this.pay_sign = pay_sign;
    }
}
