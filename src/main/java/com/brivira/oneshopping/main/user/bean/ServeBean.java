/*
 * Holds a service entry's icon resource id and title, set through one of three constructors or
 * through setters. Nothing here checks either value.
 */
package com.brivira.oneshopping.main.user.bean;

public class ServeBean {

    /**
     * Stays 0 when the no-argument or title-only constructor is used.
     */
    private int iconId;
    private String serveTitle;

    public ServeBean() {
    }

    public ServeBean(String serveTitle) {
        this.serveTitle = serveTitle;
    }

    public ServeBean(int iconId, String serveTitle) {
        this.iconId = iconId;
        this.serveTitle = serveTitle;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getServeTitle() {
        return serveTitle;
    }

    public void setServeTitle(String serveTitle) {
        this.serveTitle = serveTitle;
    }

}
