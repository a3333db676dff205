/*
 * Holds two strings from a payment response, pay_param_str and sign, each behind a plain getter
 * and setter that store and return the value with no checks.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class AliPayData extends CommEntity {
    /**
     * Both fields stay null until set, and nothing in the class ties sign to pay_param_str.
     */
    @JsonNode(key = "pay_param_str")
    private String pay_param_str;
    @JsonNode(key = "sign")
    private String sign;
    public String getPay_param_str() {
        return pay_param_str;
    }

    public void setPay_param_str(String pay_param_str) {
        this.pay_param_str = pay_param_str;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
