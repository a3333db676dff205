/*
 * Models one notice entry: numeric id and type, a sub-status, title, content, a target id, an
 * unread flag and a creation time, each under the JsonNode key equal to its field name. The int
 * fields read 0 and the String fields read null until set.
 */
package com.brivira.oneshopping.http.request.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class Message extends CommEntity {

    @JsonNode(key = "id")
    private int id;
    @JsonNode(key = "title")
    private String title;
    @JsonNode(key = "content")
    private String content;
    @JsonNode(key = "type")
    private int type;
    @JsonNode(key = "type_sub_status")
    private int type_sub_status;

    /**
     * target_id is a String while id is an int, so the target is kept as raw text and is not
     * parsed or range-checked here.
     */
    @JsonNode(key = "target_id")
    private String target_id;

    /**
     * is_unread is an int rather than a boolean, so callers test it by numeric comparison.
     */
    @JsonNode(key = "is_unread")
    private int is_unread;
    /**
     * create_time is kept as a String, so no date parsing or time-zone handling happens in this
     * bean.
     */
    @JsonNode(key = "create_time")
    private String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType_sub_status() {
        return type_sub_status;
    }

    public void setType_sub_status(int type_sub_status) {
        this.type_sub_status = type_sub_status;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public int getIs_unread() {
        return is_unread;
    }

    public void setIs_unread(int is_unread) {
        this.is_unread = is_unread;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
