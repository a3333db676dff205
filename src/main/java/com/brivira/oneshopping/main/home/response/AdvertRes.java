/*
 * A plain mutable holder for one advert: a numeric id, an image URL and a jump URL, each read and
 * written only through its own getter and setter.
 */
package com.brivira.oneshopping.main.home.response;

public class AdvertRes {

    private int id;
    private String image_url;
    private String jump_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
