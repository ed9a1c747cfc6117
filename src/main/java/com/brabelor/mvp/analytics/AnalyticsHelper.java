/*
 * Stand-in for the analytics service, not rebuilt here: each event goes to the log, tag "Analytics".
 */
package com.brabelor.mvp.analytics;

import android.app.Activity;
import android.util.Log;

public class AnalyticsHelper {

    private static final AnalyticsHelper instance = new AnalyticsHelper();

    public static AnalyticsHelper getInstance(Activity activity) {
        return instance;
    }

    /**
     * Writes one info line under the tag Analytics. The tests search these lines for event names.
     */
    public void TrackEvent(String category, String action, String label, Long value) {
        Log.i("Analytics", category + ": " + action + " (" + label + ", " + value + ")");
    }
}
