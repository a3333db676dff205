// Stands in for JShare's JShareInterface (not served): the WeChat, QQ and Weibo clients count as
// installed, each signed in as one fixed user of its own. A sign-in answers a token, a user-info
// request that user, and every share succeeds, all on the main thread.
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.weibo.SinaWeibo;

public class JShareInterface {

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFO = 8;
    private static final int ACTION_SHARE = 9;
    private static final List<String> INSTALLED = Arrays.asList(Wechat.Name, QQ.Name, SinaWeibo.Name);
    private static final String[] USER_NAMES = {"微信用户", "QQ用户", "微博用户"};

    /**
     * Answers from a fixed list of names; JShare checks whether the platform's client is installed
     * on the device.
     */
    public static boolean isClientValid(String platformName) {
        return INSTALLED.contains(platformName);
    }

    /**
     * params is ignored and onComplete always gets an empty map, whereas JShare passes params to
     * the platform's client.
     */
    public static void share(String platformName, ShareParams params, final PlatActionListener listener) {
        final Platform platform = new Platform(platformName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    public static void authorize(String platformName, AuthListener listener) {
        answer(platformName, ACTION_AUTHORIZING, new AccessTokenInfo("token-" + openid(platformName), openid(platformName)), listener);
    }

    public static void getUserInfo(String platformName, AuthListener listener) {
        String name = USER_NAMES[INSTALLED.indexOf(platformName)];
        // the platform's own avatar host: .invalid never resolves, so the app shows its default head
        String image = "https://avatar." + platformName.toLowerCase() + ".invalid/" + openid(platformName) + ".png";
        answer(platformName, ACTION_USER_INFO, new UserInfo(openid(platformName), name, image), listener);
    }

    /** The signed-in user's id on that platform: the same every time. */
    private static String openid(String platformName) {
        return platformName.toLowerCase() + "-openid-1";
    }

    private static void answer(String platformName, final int action, final BaseResponseInfo data, final AuthListener listener) {
        final Platform platform = new Platform(platformName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}
