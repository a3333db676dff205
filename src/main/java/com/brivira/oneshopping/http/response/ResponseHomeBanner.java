/*
 * Groups the home screen's banner list, navigation list and activity banners, each bound through a
 * JsonNode key. The HomeCategory list is reached through getCategory_list and setCategory_list,
 * which read and write the nav_list field, so there is no accessor named after nav_list.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.HomeAction;
import com.brivira.oneshopping.http.response.bean.HomeBanner;
import com.brivira.oneshopping.http.response.bean.HomeCategory;

import java.util.List;

public class ResponseHomeBanner extends CommEntity {

    @JsonNode(key = "banner_list")
    private List<HomeBanner> banner_list;
    @JsonNode(key = "nav_list")
    private List<HomeCategory> nav_list;
    @JsonNode(key = "activity_banner")
    private List<HomeAction> activity_banner;

    public List<HomeBanner> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<HomeBanner> banner_list) {
        this.banner_list = banner_list;
    }

    /**
     * Returns nav_list; the accessor name differs from the "nav_list" key it is bound to.
     */
    public List<HomeCategory> getCategory_list() {
        return nav_list;
    }

    public void setCategory_list(List<HomeCategory> nav_list) {
        this.nav_list = nav_list;
    }

    public List<HomeAction> getActivity_banner() {
        return activity_banner;
    }

    public void setActivity_banner(List<HomeAction> activity_banner) {
        this.activity_banner = activity_banner;
    }

}
