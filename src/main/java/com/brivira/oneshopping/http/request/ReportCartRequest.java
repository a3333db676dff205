/*
 * Request bean with the login token and a list of ReportGoods lines.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.request.bean.ReportGoods;

import java.util.List;

/**
 * Reports the selected cart lines before ordering (5002).
 */
public class ReportCartRequest extends CommEntity {

    @JsonNode(key = "login_token")
    private String login_token;
    /**
     * JsonResolver writes the list as a JSON array with each ReportGoods as an object of its
     * annotated fields; an empty list gives [].
     */
    @JsonNode(key = "goods_list")
    private List<ReportGoods> goods_list;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public List<ReportGoods> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<ReportGoods> goods_list) {
        this.goods_list = goods_list;
    }
}
