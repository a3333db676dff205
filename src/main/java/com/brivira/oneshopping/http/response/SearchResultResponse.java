/*
 * Holds one search result as two single objects, the goods and the filter, each bound through a
 * JsonNode key. Neither is a list here; whatever they contain is defined in SearchGoods and
 * SearchFilter.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.SearchFilter;
import com.brivira.oneshopping.http.response.bean.SearchGoods;

public class SearchResultResponse extends CommEntity {
    @JsonNode(key = "goods")
    private SearchGoods goods;

    @JsonNode(key = "filter")
    private SearchFilter filter;

    public SearchGoods getGoods() {
        return goods;
    }

    public void setGoods(SearchGoods goods) {
        this.goods = goods;
    }

    public SearchFilter getFilter() {
        return filter;
    }

    public void setFilter(SearchFilter filter) {
        this.filter = filter;
    }
}
