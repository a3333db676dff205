// Stands in for JShare's JShareInterface (not served): no platform app is installed, so every
// share, sign-in and user-info request answers onError on the main thread.
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

public class JShareInterface {

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFO = 8;
    private static final int ACTION_SHARE = 9;
    private static final int ERROR_CLIENT_NOT_INSTALLED = 40009;

    public static boolean isClientValid(String platformName) {
        return false;
    }

    public static void share(String platformName, ShareParams params, final PlatActionListener listener) {
        final Platform platform = new Platform(platformName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_SHARE, ERROR_CLIENT_NOT_INSTALLED, notInstalled(platform));
            }
        });
    }

    public static void authorize(String platformName, AuthListener listener) {
        answerNotInstalled(platformName, ACTION_AUTHORIZING, listener);
    }

    public static void getUserInfo(String platformName, AuthListener listener) {
        answerNotInstalled(platformName, ACTION_USER_INFO, listener);
    }

    private static void answerNotInstalled(String platformName, final int action, final AuthListener listener) {
        final Platform platform = new Platform(platformName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, action, ERROR_CLIENT_NOT_INSTALLED, notInstalled(platform));
            }
        });
    }

    private static Throwable notInstalled(Platform platform) {
        return new IllegalStateException("未安装" + platform.getName() + "客户端");
    }
}
