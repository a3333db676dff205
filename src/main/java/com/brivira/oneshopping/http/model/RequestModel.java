/*
 * Describes the request header that ConfigModel writes in position order: session, action id,
 * random code, body length, timestamp, check-code start, check code, OS type, encryption mode and
 * reserve. With each string at its annotated length, the header is 32+2+12+4+4+1+4+1+1+15 = 76
 * bytes.
 */
package com.brivira.oneshopping.http.model;

import com.brivira.oneshopping.http.json.CommAnnonation;

public class RequestModel extends ConfigModel {

    @CommAnnonation(type = "String", length = 32, position = 0, name = "session")
    public String session;
    @CommAnnonation(type = "Short", length = 2, position = 1, name = "actionId")
    public Short actionId;
    @CommAnnonation(type = "String", length = 12, position = 2, name = "randomCode")
    public String randomCode;
    @CommAnnonation(type = "int", length = 4, position = 3, name = "body_length")
    public int bodyLength;
    /**
     * This field has position 5 but is declared before timestamp's 4, so the sort writes timestamp
     * first.
     */
    @CommAnnonation(type = "byte", length = 1, position = 5, name = "check_codestart")
    public byte checkCodestart;
    @CommAnnonation(type = "int", length = 4, position = 4, name = "timestamp")
    public int timestamp;
    @CommAnnonation(type = "String", length = 4, position = 6, name = "check_code")
    public String checkCode;
    @CommAnnonation(type = "byte", length = 1, position = 7, name = "osType")
    public byte osType;
    @CommAnnonation(type = "byte", length = 1, position = 8, name = "encryptMode")
    public byte encryptMode;
    @CommAnnonation(type = "String", length = 15, position = 9, name = "reserve")
    public String reserve;

    /**
     * readConfig's newInstance relies on this no-argument constructor.
     */
    public RequestModel() {
    }
}
