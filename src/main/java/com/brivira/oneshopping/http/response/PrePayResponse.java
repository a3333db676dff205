/*
 * Carries the payment data returned before paying, with one slot for alipay_data and one for
 * wechat_data, each bound through a JsonNode key. Both slots exist side by side, the class does
 * not enforce which one is filled, and an unset slot is null.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.AliPayData;
import com.brivira.oneshopping.http.response.bean.WechatPayData;

public class PrePayResponse extends CommEntity {

    @JsonNode(key = "alipay_data")
    private AliPayData alipay_data;

    @JsonNode(key = "wechat_data")
    private WechatPayData wechat_data;

    public WechatPayData getWechat_data() {
        return wechat_data;
    }

    public void setWechat_data(WechatPayData wechat_data) {
        this.wechat_data = wechat_data;
    }

    public AliPayData getAlipay_data() {
        return alipay_data;
    }

    public void setAlipay_data(AliPayData alipay_data) {
        this.alipay_data = alipay_data;
    }
}
