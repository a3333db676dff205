/*
 * Holds the flash-sale tabs in flash_tab_list and a flat goods_list of PanicBuyingGoods, each
 * bound through a JsonNode key. ResponsePanicBuying2 reads the same two keys but types goods_list
 * as PanicBuyingGoodsList, so the choice of class decides the shape of the goods elements.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.PanicBuyingGoods;
import com.brivira.oneshopping.http.response.bean.PanicBuyingTime;

import java.util.List;

public class ResponsePanicBuying extends CommEntity {

    @JsonNode(key = "flash_tab_list")
    private List<PanicBuyingTime> flash_tab_list;
    @JsonNode(key = "goods_list")
    private List<PanicBuyingGoods> goods_list;

    public List<PanicBuyingTime> getFlash_tab_list() {
        return flash_tab_list;
    }

    public void setFlash_tab_list(List<PanicBuyingTime> flash_tab_list) {
        this.flash_tab_list = flash_tab_list;
    }

    public List<PanicBuyingGoods> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<PanicBuyingGoods> goods_list) {
        this.goods_list = goods_list;
    }
}
