// Stands in for blankj utilcode's ActivityUtils (the served build is AndroidX): starts an activity
// from the application context.
package com.blankj.utilcode.util;

import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Intent intent) {
        // This always starts a new task from the application, where utilcode starts from the top
        // activity when one exists and adds this flag only otherwise.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
