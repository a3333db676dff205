// Stands in for blankj utilcode's Utils (the served build is AndroidX): holds the Application that
// the other utilcode stand-ins read.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        if (sApp == null) throw new NullPointerException("Utils.init has not been called");
        return sApp;
    }
}
