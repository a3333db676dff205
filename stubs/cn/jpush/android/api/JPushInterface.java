// Stands in for JPush's JPushInterface (not served): no push service, only the on/off switch.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * Kept in memory only, so a new process starts with push on, whereas JPush keeps a stop in
     * place until resumePush is called.
     */
    private static volatile boolean stopped;

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
