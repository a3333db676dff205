/*
 * Mutable holder of a login token, a notice type and page/size paging values, each under its
 * @JsonNode key; the ints default to 0 and the token to null.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class MessageListReq extends CommEntity {
    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "notice_type")
    private int notice_type;
    @JsonNode(key = "page")
    private int page;
    /**
     * The page length is keyed "size" here, whereas RequestOrderList and
     * GoodsListForClassifyRequest use "limit" for their paging count.
     */
    @JsonNode(key = "size")
    private int size;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public int getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(int notice_type) {
        this.notice_type = notice_type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
