/*
 * Mutable, Serializable holder of a login token, a list of OrderInfo goods, an address id and an
 * is_buy_now int, each under its @JsonNode key, plus a toString that prints all four.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.request.bean.OrderInfo;

import java.io.Serializable;
import java.util.List;

public class OrderInfoRequest extends CommEntity implements Serializable {
    @JsonNode(key = "login_token")
    private String login_token;
    /**
     * Stored by reference with no default, so getGoods returns null until setGoods is called.
     */
    @JsonNode(key = "goods")
    private List<OrderInfo> goods;
    @JsonNode(key = "address_id")
    private int address_id;
    @JsonNode(key = "is_buy_now")
    private int is_buy_now;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public List<OrderInfo> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderInfo> goods) {
        this.goods = goods;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public int getIs_buy_now() {
        return is_buy_now;
    }

    public void setIs_buy_now(int is_buy_now) {
        this.is_buy_now = is_buy_now;
    }

    /**
     * Prints every field, token included, with goods rendered through the list's own toString and
     * hence each OrderInfo's toString; a null list prints as goods=null.
     */
    @Override
    public String toString() {
        return "OrderInfoRequest{" +
                "login_token='" + login_token + '\'' +
                ", goods=" + goods +
                ", address_id=" + address_id +
                ", is_buy_now=" + is_buy_now +
                '}';
    }
}
