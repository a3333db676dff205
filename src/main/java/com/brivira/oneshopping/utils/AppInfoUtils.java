/*
 * Reads facts about the running app.
 */
package com.brivira.oneshopping.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {

    /**
     * The install channel sent as order_from and with the upgrade check. There is a single
     * channel, the same "official" the order requests start with.
     */
    public static String getChannel(Context context) {
        return "official";
    }

    /**
     * The manifest's versionName, or "" when the package cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flag 0 asks for the basic PackageInfo, which already carries versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
