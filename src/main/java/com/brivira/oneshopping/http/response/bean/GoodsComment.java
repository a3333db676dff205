/*
 * Holds one comment with its author's avatar link, nickname, time and text, each tagged with its
 * JSON key. It is Serializable and is the base of Eva.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

import java.io.Serializable;

/**
 * A comment on a goods.
 */
public class GoodsComment extends CommEntity implements Serializable {

    @JsonNode(key = "head_url")
    private String head_url;
    @JsonNode(key = "nickname")
    private String nickname;
    /**
     * Kept as a raw string; nothing here parses or orders it as a time.
     */
    @JsonNode(key = "add_time")
    private String add_time;
    /**
     * All four strings read null until set, and the setters accept null or empty text.
     */
    @JsonNode(key = "content")
    private String content;

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
