/*
 * Gathers the data for sharing a goods or the app: text fields, links and a nested Poster, each
 * tagged with its JSON key. The getters return the stored values, and the setters replace them
 * without checks.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * What to share of a goods or the app.
 */
public class SharedResponse extends CommEntity {

    @JsonNode(key = "title")
    private String title;
    @JsonNode(key = "slogan")
    private String slogan;
    @JsonNode(key = "jump_url")
    private String jump_url;
    @JsonNode(key = "icon")
    private String icon;
    /**
     * A nested object, not a string. It is null until set, so reading its small field needs a null
     * check first.
     */
    @JsonNode(key = "poster")
    private Poster poster;
    /**
     * Unlike the snake_case keys above, this key and the two below are camelCase, and the field
     * names follow the same spelling.
     */
    @JsonNode(key = "webPageUrl")
    private String webPageUrl;
    @JsonNode(key = "userName")
    private String userName;
    @JsonNode(key = "path")
    private String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Poster getPoster() {
        return poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Static, so it can be built without an enclosing SharedResponse. It carries one JSON-tagged
     * string, small.
     */
    public static class Poster extends CommEntity {

        @JsonNode(key = "small")
        private String small;

        public String getSmall() {
            return small;
        }

        public void setSmall(String small) {
            this.small = small;
        }
    }
}
