/*
 * Keeps the signed-in user's session in one SPUtils store named by Constant.SP_YIHAOCANG: the
 * login token, profile fields (nickname, head URL, sex, phone), the push-message switch, the
 * default address id, and the open id and platform. Every method fetches the same store again, so
 * a value written by one method is what the matching getter returns. The login handlers save
 * different subsets of fields from their responses, and any field a handler skips keeps its
 * previous value. Logged-in status depends only on whether the saved token is non-empty.
 */
package com.brivira.oneshopping.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.brivira.oneshopping.http.config.Constant;
import com.brivira.oneshopping.http.response.AuthSMSResponse;
import com.brivira.oneshopping.http.response.AutoLoginResponse;
import com.brivira.oneshopping.http.response.NormalLoginResponse;
import com.brivira.oneshopping.http.response.OpenLoginResponse;
import com.brivira.oneshopping.http.response.ResponseRegistPhone;
import com.brivira.oneshopping.http.response.UserInfoResponse;

public class UserUtils {

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        // An absent token reads as "", so a fresh install counts as logged out.
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        String token = spUtils.getString("LOGIN_TOKEN", "");
        return !TextUtils.isEmpty(token);
    }

    /**
     * Always the opposite of isLogin(), by the same empty-token test.
     */
    public static boolean noLogin() {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        String token = spUtils.getString("LOGIN_TOKEN", "");
        return TextUtils.isEmpty(token);
    }

    /**
     * 退出登录 清空用户信息
     */
    public static void exitLogin() {
        // Writes empty values instead of removing keys, and the empty token is what isLogin()
        // treats as logged out. SEX resets to 1, not empty. ADDRESS_ID, MESSAGE_OPEN, openId and
        // platform are left as they are.
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("LOGIN_TOKEN", "");
        spUtils.put("NICK", "");
        spUtils.put("HEAD_URL", "");
        spUtils.put("SEX", 1);
        spUtils.put("PHONE", "");
    }

    /**
     * 注册登录保存用户信息
     */
    public static void registerLogin(ResponseRegistPhone response) {
        // Saves only the nickname and token, so the head URL, sex and phone keep whatever they
        // held before.
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("NICK", response.getNickname());
        spUtils.put("LOGIN_TOKEN", response.getLogin_token());
    }

    /**
     * 自动登录保存用户信息
     */
    public static void autoLogin(AutoLoginResponse response) {
        // Refreshes the profile fields but writes no token, so the token already stored stays in
        // use.
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("NICK", response.getNickname());
        spUtils.put("HEAD_URL", response.getHead_url());
        spUtils.put("SEX", response.getSex());
        spUtils.put("PHONE", response.getPhone());
    }

    /**
     * The only handler that writes the token and all four profile fields together.
     */
    public static void normalLogin(NormalLoginResponse response) {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("LOGIN_TOKEN", response.getLogin_token());
        spUtils.put("NICK", response.getNickname());
        spUtils.put("HEAD_URL", response.getHead_url());
        spUtils.put("SEX", response.getSex());
        spUtils.put("PHONE", response.getPhone());
    }

    /**
     * 第三方登录保存用户信息
     */
    public static void openLogin(OpenLoginResponse response) {
        // Stores just the token. The profile fields are left for a later updateUserInfo or
        // autoLogin call to fill in.
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("LOGIN_TOKEN", response.getLogin_token());
    }

    //更新token
    public static void setToken(String token) {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("LOGIN_TOKEN", token);
    }

    /**
     * 快捷登录保存用户信息
     */
    public static void smsLogin(AuthSMSResponse response) {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("LOGIN_TOKEN", response.getLogin_token());
    }

    /**
     * 保存用户头像
     */
    public static void setUserImageUrl(String url) {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("HEAD_URL", url);
    }

    /**
     * 获取用户头像
     */
    public static String getUserImageUrl() {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        return spUtils.getString("HEAD_URL");
    }

    /**
     * 保存用户名
     */
    public static void setUserName(String userNama) {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("NICK", userNama);
    }

    /**
     * 获取用户名
     */
    public static String getUserName() {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        return spUtils.getString("NICK");
    }

    /**
     * 保存用户信息
     */
    public static void updateUserInfo(UserInfoResponse response) {
        // A null response returns without writing anything, so the stored profile stays unchanged.
        if (response != null) {
            SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
            spUtils.put("NICK", response.getNickname());
            spUtils.put("HEAD_URL", response.getHead_url());
            spUtils.put("SEX", response.getSex());
            spUtils.put("PHONE", response.getPhone());
        }
    }

    /**
     * 更新用户手机号
     */
    public static void updateUserPhone(String phone) {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("PHONE", phone);
    }

    //获取电话号码
    public static String getUserPhone() {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        return spUtils.getString("PHONE");
    }

    /**
     * 获取token
     */
    public static String getToken() {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        // Returns "" rather than null when no token is stored, matching the empty check used by
        // isLogin().
        return spUtils.getString("LOGIN_TOKEN", "");
    }


    /**
     * 获取是否推送用户信息
     */
    public static boolean getMessageOpen() {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        // Defaults to true, so pushes count as enabled until updateMessageOpen(false) is called.
        return spUtils.getBoolean("MESSAGE_OPEN", true);
    }


    /**
     * 更新是否推送用户信息
     */
    public static void updateMessageOpen(boolean isOpen) {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("MESSAGE_OPEN", isOpen);
    }

    /**
     * 获取默认地址Id
     */
    public static int getAddressId() {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        // 0 is the "no default address" sentinel that deleteAddress writes and hasDefAddress tests
        // for.
        return spUtils.getInt("ADDRESS_ID", 0);
    }


    /**
     * 更新默认地址的Id
     */
    public static void updateAddress(int addressId) {
        // Writes the same key as setDefAddress, so the two calls are interchangeable.
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("ADDRESS_ID", addressId);
    }

    /**
     * 删除默认地址的Id
     */
    public static void deleteAddress() {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("ADDRESS_ID", 0);
    }

    /**
     * 是否存在默认地址的Id
     *
     */
    public static boolean hasDefAddress() {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        // Example: after updateAddress(5) this reads 5 and returns true. After deleteAddress() it
        // reads 0 and returns false.
        int addressid =spUtils.getInt("ADDRESS_ID", 0);
        if(addressid != 0){
            return true;
        }
        return false;
    }


    /**
     * 是否为默认地址的Id
     *
     */
    public static boolean isDefAddress(int addressId) {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        // Unlike hasDefAddress, this read passes no default, so the library's own default is
        // compared when the key is absent.
        int addressid =spUtils.getInt("ADDRESS_ID");
        if(addressid == addressId){
            return true;
        }
        return false;
    }


    /**
     * 设置默认地址的Id
     *
     */
    public static void setDefAddress(int addressId) {
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("ADDRESS_ID",addressId);
    }


    public static void setOpenId(String uid){
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("openId",uid);
    }

    public static void setPlatform(String platform){
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        spUtils.put("platform",platform);
    }

    public static String getOpenId(){
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        // Defaults to null rather than "", so callers can tell "never set" apart from an empty id.
        return spUtils.getString("openId",null);
    }

    public static String getPlatform(){
        SPUtils spUtils = SPUtils.getInstance(Constant.SP_YIHAOCANG);
        // Also defaults to null when setPlatform has never been called.
        return spUtils.getString("platform",null);
    }


}
