// Stands in for JShare's UserInfo (not served): the platform user a user-info request answers with.
package cn.jiguang.share.android.model;

public class UserInfo extends BaseResponseInfo {

    private String openid;
    private String name;
    private String imageUrl;
    private int gender;

    public UserInfo(String openid, String name, String imageUrl) {
        this.openid = openid;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public String getOpenid() {
        return openid;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getGender() {
        return gender;
    }
}
