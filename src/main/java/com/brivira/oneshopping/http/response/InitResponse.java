/*
 * Holds three strings of a session start, each tagged with its JSON key. The class only stores
 * them and does no decoding, so readers get the text exactly as it was set.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * A new session and its AES key and IV (Base64), stored under Constant.SP_SESSION,
 * SP_ENCRYPT_KEY and SP_ENCRYPT_IV.
 */
public class InitResponse extends CommEntity {

    @JsonNode(key = "session")
    private String session;
    /**
     * Kept as an encoded string; nothing in this class decodes it or checks its length.
     */
    @JsonNode(key = "key")
    private String key;
    @JsonNode(key = "iv")
    private String iv;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }
}
