// Stands in for Baidu Mobile Statistics' StatService (not served): writes each event to the log and
// sends nothing.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatService {

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("StatService", eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        Log.d("StatService", eventId + " " + label + " " + acc + " " + attributes);
    }
}
