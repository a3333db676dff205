// Stands in for the kevin.util.tools PreferenceUtils (a local library, not served): booleans in
// the default SharedPreferences.
package com.kevin.util.tools;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtils {

    public static void savePreference(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
