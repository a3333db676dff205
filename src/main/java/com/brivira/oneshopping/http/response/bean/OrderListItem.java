/*
 * Represents one order in a list: number, time, status code and text, amount, item count, review
 * flag, line goods, and the virtual-goods codes. Every JSON key equals its field name except on
 * orderAmount, whose key is order_amount. The accessors are plain get and set pairs. The amount
 * stays a String, so any arithmetic on it needs the caller to parse it first.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

import java.util.List;

public class OrderListItem extends CommEntity {

    @JsonNode(key = "order_no")
    private String order_no;// 订单编号
    @JsonNode(key = "order_time")
    private String order_time;// 下单时间
    @JsonNode(key = "order_status")
    private int order_status;// 订单状态
    @JsonNode(key = "order_status_txt")
    private String order_status_txt;// 订单状态描述
    /**
     * The key and the field name differ here, unlike every other field in the class, so keep the
     * annotation key as it is when renaming the field.
     */
    @JsonNode(key = "order_amount")
    private String orderAmount;// 订单总金额,
    @JsonNode(key = "goods_total_num")
    private int goods_total_num;// 订单商品总数
    @JsonNode(key = "is_evaluate")
    private int is_evaluate;// 是否可以去评论,
    @JsonNode(key = "goods_list")
    private List<OrderGoods> goods_list;// 订单商品列表
    /**
     * is_fictitious, type and fictitious_type describe the order kind in three forms, int, string
     * and int, and nothing here keeps them consistent with one another.
     */
    @JsonNode(key = "is_fictitious")
    private int is_fictitious;//是否虚拟商品，0是实物商品，1是虚拟商品  2是话费充值商品'
    @JsonNode(key = "type")
    private String type;//订单类型(real实物普通商品，group为拼团，fictitious为虚拟普通商品，PanicBuying抢购限时)
    @JsonNode(key = "fictitious_type")
    private int fictitious_type;//虚拟商品类型（0-通用卡密，1-专属卡密（需激活），2-直充（需输入账号），3-直充',








    public int getFictitious_type() {
        return fictitious_type;
    }

    public void setFictitious_type(int fictitious_type) {
        this.fictitious_type = fictitious_type;
    }

    public int getIs_fictitious() {
        return is_fictitious;
    }

    public void setIs_fictitious(int is_fictitious) {
        this.is_fictitious = is_fictitious;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getGoods_total_num() {
        return goods_total_num;
    }

    public void setGoods_total_num(int goods_total_num) {
        this.goods_total_num = goods_total_num;
    }

    /**
     * Its setter sits further down, after setOrderAmount; the pair still works as a normal getter
     * and setter.
     */
    public int getIs_evaluate() {
        return is_evaluate;
    }


    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_txt() {
        return order_status_txt;
    }

    public void setOrder_status_txt(String order_status_txt) {
        this.order_status_txt = order_status_txt;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setIs_evaluate(int is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    /**
     * Returns the list reference itself, so a caller that edits it edits this order's goods.
     */
    public List<OrderGoods> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<OrderGoods> goods_list) {
        this.goods_list = goods_list;
    }
}
