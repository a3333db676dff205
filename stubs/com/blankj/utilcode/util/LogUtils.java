// Stands in for blankj utilcode's LogUtils (the served build is AndroidX): writes to logcat.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void i(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(content);
        }
        Log.i("LogUtils", sb.toString());
    }
}
