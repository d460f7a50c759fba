// Stand-in for Google Analytics' tracker: a screen view is logged, not sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private String screenName;

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Ignores the hit's fields, which Google Analytics sends.
     */
    public void send(Map<String, String> hit) {
        Log.d("Analytics", "screen view: " + screenName);
    }
}
