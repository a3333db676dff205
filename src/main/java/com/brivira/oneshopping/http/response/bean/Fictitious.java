/*
 * Carries the settings of a virtual-goods top-up as plain fields with getters and setters: an int
 * type code, platform and account strings, and an int flag named account_name.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class Fictitious extends CommEntity{

    /**
     * An int code with no meaning defined in this class; it reads 0 until set.
     */
    @JsonNode(key = "fictitious_type")
    private int fictitious_type;

    @JsonNode(key="recharge_platform")
    private String recharge_platform;

    @JsonNode(key="recharge_account")
    private String recharge_account;

    /**
     * Although named like a text field, this is an int, so it reads 0 when never set, which is the
     * "not needed" value.
     */
    @JsonNode(key="account_name")
    private int account_name;//是否需要输入账户名，1为需要，0为不需要

    public int getAccount_name() {
        return account_name;
    }

    public void setAccount_name(int account_name) {
        this.account_name = account_name;
    }

    public String getRecharge_account() {
        return recharge_account;
    }

    public void setRecharge_account(String recharge_account) {
        this.recharge_account = recharge_account;
    }


    public String getRecharge_platform() {
        return recharge_platform;
    }

    public void setRecharge_platform(String recharge_platform) {
        this.recharge_platform = recharge_platform;
    }

    public int getFictitious_type() {
        return fictitious_type;
    }

    public void setFictitious_type(int fictitious_type) {
        this.fictitious_type = fictitious_type;
    }
}
