// Stands in for Baidu Mobile Statistics' StatService (not served): keeps the events in memory and
// sends nothing.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatService {

    private static final List<String> EVENTS = new ArrayList<>();

    public static synchronized void onEvent(Context context, String eventId, String label) {
        EVENTS.add(eventId + " " + label);
    }

    public static synchronized void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        EVENTS.add(eventId + " " + label + " " + acc + " " + attributes);
    }

    /** The events recorded so far, oldest first: "id label[ acc attributes]". */
    public static synchronized List<String> getRecordedEvents() {
        return new ArrayList<>(EVENTS);
    }
}
