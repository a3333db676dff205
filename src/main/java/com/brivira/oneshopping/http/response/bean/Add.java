/*
 * Models an address and is the base of QueryAddressRes. Every field is tagged with its JSON key,
 * and the accessors store values as given.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * An address. In the list, address is "province city district street"; province, city
 * and district are region ids.
 */
public class Add extends CommEntity {

    /**
     * Reads 0 until assigned, since an unset int field defaults to zero.
     */
    @JsonNode(key = "address_id")
    private int address_id;
    @JsonNode(key = "consignee")
    private String consignee;
    @JsonNode(key = "phone")
    private String phone;
    /**
     * Held as one string; the class does not split it into parts.
     */
    @JsonNode(key = "address")
    private String address;
    /**
     * An int rather than a boolean. This class gives its values no meaning and accepts any int.
     */
    @JsonNode(key = "is_default")
    private int is_default;
    /**
     * Region ids, not names; the names live in the subclass QueryAddressRes. Nothing here checks
     * that province, city and district belong together.
     */
    @JsonNode(key = "province")
    private int province;
    @JsonNode(key = "city")
    private int city;
    @JsonNode(key = "district")
    private int district;

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }
}
