/*
 * Carries two String tokens, login_token and login_tokenLara, plus an int is_bind_phone flag. It
 * has no logic beyond plain getters and setters, so each value is exactly what was last set, or
 * null or 0 if never set.
 */
package com.brivira.oneshopping.main.user.response;

public class LoginInfoRes {

    private String login_token;

    private String login_tokenLara;

    private int is_bind_phone;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public int getIs_bind_phone() {
        return is_bind_phone;
    }

    public void setIs_bind_phone(int is_bind_phone) {
        this.is_bind_phone = is_bind_phone;
    }

    public String getLogin_tokenLara() {
        return login_tokenLara;

    }

    public void setLogin_tokenLara(String login_tokenLara) {

        this.login_tokenLara = login_tokenLara;

    }
}
