/*
 * Reads the same flash_tab_list and goods_list keys as ResponsePanicBuying, but with
 * PanicBuyingGoodsList elements for the goods. The tab list is exposed as getTime_list and
 * setTime_list rather than under its key name.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.PanicBuyingGoodsList;
import com.brivira.oneshopping.http.response.bean.PanicBuyingTime;

import java.util.List;

public class ResponsePanicBuying2 extends CommEntity {

    @JsonNode(key = "flash_tab_list")
    private List<PanicBuyingTime> flash_tab_list;
    @JsonNode(key = "goods_list")
    private List<PanicBuyingGoodsList> goods_list;

    /**
     * Returns flash_tab_list; the accessor is named for time slots while the field keeps the key's
     * name.
     */
    public List<PanicBuyingTime> getTime_list() {
        return flash_tab_list;
    }

    public void setTime_list(List<PanicBuyingTime> flash_tab_list) {
        this.flash_tab_list = flash_tab_list;
    }

    public List<PanicBuyingGoodsList> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<PanicBuyingGoodsList> goods_list) {
        this.goods_list = goods_list;
    }
}
