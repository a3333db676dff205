/*
 * Pairs a list of purchase records with a total_amount, each bound through a JsonNode key. The
 * total is stored as received and is not summed from the list, so the two can disagree if the
 * source sends them that way.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.PurchaseRecord;

import java.util.List;

public class PurchaseRecordListResponse extends CommEntity {

    @JsonNode(key = "total_amount")
    private double total_amount;

    @JsonNode(key = "list")
    private List<PurchaseRecord> list;

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public List<PurchaseRecord> getList() {
        return list;
    }

    public void setList(List<PurchaseRecord> list) {
        this.list = list;
    }
}
