// Stands in for JShare's AccessTokenInfo (not served): the token a sign-in answers with.
package cn.jiguang.share.android.model;

public class AccessTokenInfo extends BaseResponseInfo {

    private String token;
    private long expiresIn;
    private String refeshToken;
    private String openid;

    public AccessTokenInfo(String token, String openid) {
        this.token = token;
        this.openid = openid;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getRefeshToken() {
        return refeshToken;
    }

    public String getOpenid() {
        return openid;
    }
}
