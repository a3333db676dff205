/*
 * Holds the full detail of one goods item under JsonNode keys. It covers shop identity, names and
 * serial number, stock, three prices, promotion and sale-window values, display flags and buy
 * limits. It also holds nested lists of images, SKUs, SKU prices, attributes, comments and tags,
 * plus an optional FictiousGood. Each setter stores its argument and each getter returns it with
 * no validation, so the list fields hand out the same objects they were given. Because the class
 * implements Serializable, every non-null nested object reachable from its fields must also be
 * Serializable for Java serialization to succeed.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.GoodsAttr;
import com.brivira.oneshopping.http.response.bean.GoodsComment;
import com.brivira.oneshopping.http.response.bean.GoodsImg;
import com.brivira.oneshopping.http.response.bean.SKU;
import com.brivira.oneshopping.http.response.bean.SkuPrice;

import java.io.Serializable;
import java.util.List;

public class GoodsInfoResponse extends CommEntity implements Serializable {

    @JsonNode(key = "shop_id")
    private int shop_id;
    @JsonNode(key = "shop_name")
    private String shop_name;
    @JsonNode(key = "shop_icon")
    private String shop_icon;
    @JsonNode(key = "goods_id")
    private int goods_id;
    @JsonNode(key = "goods_sn")
    private String goods_sn;
    @JsonNode(key = "goods_name")
    private String goods_name;
    @JsonNode(key = "goods_remark")
    private String goods_remark;
    @JsonNode(key = "store_count")
    private int store_count;
    /**
     * goods_price, market_price and sale_price are doubles, so they carry binary floating-point
     * rounding. For example, 0.1 + 0.2 gives 0.30000000000000004, so sums built from these fields
     * need rounding before display or equality checks.
     */
    @JsonNode(key = "goods_price")
    private double goods_price;
    @JsonNode(key = "market_price")
    private double market_price;
    /**
     * goods_content is typed as Object, so the bean imposes no shape on it. Callers must check its
     * runtime type before casting, and under Java serialization that object must itself be
     * Serializable.
     */
    @JsonNode(key = "goods_content")
    private Object goods_content;
    /**
     * freight is a String, unlike the double price fields, so it must be parsed before any
     * arithmetic with them.
     */
    @JsonNode(key = "freight")
    private String freight;
    /**
     * is_collect, is_new, is_hot, is_recommend and is_real are ints rather than booleans, so an
     * unset flag reads 0, indistinguishable from an explicit 0.
     */
    @JsonNode(key = "is_collect")
    private int is_collect;
    @JsonNode(key = "sale_price")
    private double sale_price;
    /**
     * sale_start_time and sale_end_time are ints, which top out at 2147483647, while sale_time
     * below is a long. Copying a large sale_time value into either of these fields can overflow.
     */
    @JsonNode(key = "sale_start_time")
    private int sale_start_time;
    @JsonNode(key = "sale_end_time")
    private int sale_end_time;
    /**
     * prom_type and prom_name are set separately, and nothing here keeps the two consistent.
     */
    @JsonNode(key = "prom_type")
    private int prom_type;
    @JsonNode(key = "prom_name")
    private String prom_name;
    @JsonNode(key = "is_new")
    private int is_new;
    @JsonNode(key = "is_hot")
    private int is_hot;
    @JsonNode(key = "is_recommend")
    private int is_recommend;
    @JsonNode(key = "is_real")
    private int is_real;
    /**
     * comment_count is stored apart from comment_list, and nothing ties it to comment_list.size();
     * a count of 120 beside a list of 3 is kept as is.
     */
    @JsonNode(key = "comment_count")
    private int comment_count;
    @JsonNode(key = "img_list")
    private List<GoodsImg> img_list;
    /**
     * sku_list and sku_price_list are independent lists with no link enforced here, so matching a
     * chosen SKU to its price is left to the caller.
     */
    @JsonNode(key = "sku_list")
    private List<SKU> sku_list;
    @JsonNode(key = "sku_price_list")
    private List<SkuPrice> sku_price_list;
    @JsonNode(key = "attr_list")
    private List<GoodsAttr> attr_list;
    @JsonNode(key = "sale_time")
    private long sale_time;
    @JsonNode(key = "sale_time_type")
    private int sale_time_type;
    /**
     * sale_out is an int stored independently of store_count, so this class does not keep a zero
     * stock count and the sale_out value in step.
     */
    @JsonNode(key = "sale_out")
    private int sale_out;
    /**
     * min_buy_number and max_buy_number are not checked against each other or against store_count.
     * A pair such as min 5 and max 2 is stored as given, so any clamping of quantities happens in
     * the caller.
     */
    @JsonNode(key = "min_buy_number")
    private int min_buy_number;
    @JsonNode(key = "max_buy_number")
    private int max_buy_number;
    @JsonNode(key = "comment_list")
    private List<GoodsComment> comment_list;

    /**
     * goods_tag is a list of plain strings, stored and returned by reference.
     */
    @JsonNode(key = "goods_tag")
    private List<String> goods_tag;

    /**
     * fictitious stays null until set, so callers must null-check it before reading its platform
     * fields.
     */
    @JsonNode(key = "fictitious")
    private FictiousGood fictitious;


    public int getMin_buy_number() {
        return min_buy_number;
    }

    public void setMin_buy_number(int min_buy_number) {
        this.min_buy_number = min_buy_number;
    }

    public int getMax_buy_number() {
        return max_buy_number;
    }

    public void setMax_buy_number(int max_buy_number) {
        this.max_buy_number = max_buy_number;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_icon() {
        return shop_icon;
    }

    public void setShop_icon(String shop_icon) {
        this.shop_icon = shop_icon;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public void setGoods_remark(String goods_remark) {
        this.goods_remark = goods_remark;
    }

    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public Object getGoods_content() {
        return goods_content;
    }

    public void setGoods_content(Object goods_content) {
        this.goods_content = goods_content;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public double getSale_price() {
        return sale_price;
    }

    public void setSale_price(double sale_price) {
        this.sale_price = sale_price;
    }

    public int getSale_start_time() {
        return sale_start_time;
    }

    public void setSale_start_time(int sale_start_time) {
        this.sale_start_time = sale_start_time;
    }

    public int getSale_end_time() {
        return sale_end_time;
    }

    public void setSale_end_time(int sale_end_time) {
        this.sale_end_time = sale_end_time;
    }

    public int getProm_type() {
        return prom_type;
    }

    public void setProm_type(int prom_type) {
        this.prom_type = prom_type;
    }

    public String getProm_name() {
        return prom_name;
    }

    public void setProm_name(String prom_name) {
        this.prom_name = prom_name;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getIs_real() {
        return is_real;
    }

    public void setIs_real(int is_real) {
        this.is_real = is_real;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public List<GoodsImg> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<GoodsImg> img_list) {
        this.img_list = img_list;
    }

    public List<GoodsAttr> getAttr_list() {
        return attr_list;
    }

    public void setAttr_list(List<GoodsAttr> attr_list) {
        this.attr_list = attr_list;
    }

    public List<SkuPrice> getSku_price_list() {
        return sku_price_list;
    }

    public void setSku_price_list(List<SkuPrice> sku_price_list) {
        this.sku_price_list = sku_price_list;
    }

    public List<SKU> getSku_list() {
        return sku_list;
    }

    public void setSku_list(List<SKU> sku_list) {
        this.sku_list = sku_list;
    }

    public long getSale_time() {
        return sale_time;
    }

    public void setSale_time(long sale_time) {
        this.sale_time = sale_time;
    }

    public int getSale_time_type() {
        return sale_time_type;
    }

    public void setSale_time_type(int sale_time_type) {
        this.sale_time_type = sale_time_type;
    }

    public int getSale_out() {
        return sale_out;
    }

    public void setSale_out(int sale_out) {
        this.sale_out = sale_out;
    }

    public List<GoodsComment> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<GoodsComment> comment_list) {
        this.comment_list = comment_list;
    }

    public List<String> getGoods_tag() {
        return goods_tag;
    }

    public void setGoods_tag(List<String> goods_tag) {
        this.goods_tag = goods_tag;
    }

    /**
     * The nested FictiousGood itself is returned, so calling its setters changes what this
     * response holds.
     */
    public FictiousGood getFictitious() {
        return fictitious;
    }

    public void setFictitious(FictiousGood fictitious) {
        this.fictitious = fictitious;
    }
}
