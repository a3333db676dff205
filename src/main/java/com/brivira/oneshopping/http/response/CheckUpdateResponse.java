/*
 * Holds the latest-version data of an update check as four fields, each tagged with its JSON key.
 * The class compares nothing itself and only stores what it is given.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * The newest app version.
 */
public class CheckUpdateResponse extends CommEntity {

    /**
     * Kept as an int, separate from the display string version_name. It reads 0 if never assigned.
     */
    @JsonNode(key = "version_code")
    private int version_code;
    @JsonNode(key = "version_name")
    private String version_name;
    @JsonNode(key = "update_content")
    private String update_content;
    /**
     * Stored as a raw string; no URL parsing or validation happens here.
     */
    @JsonNode(key = "download_url")
    private String download_url;

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
