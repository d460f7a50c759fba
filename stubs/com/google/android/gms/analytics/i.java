// Stand-in for Google Analytics' tracker: a screen view is logged, not sent.
package com.google.android.gms.analytics;

import android.util.Log;

public class i {
    // exception reporting
    public void a(boolean enable) {
    }

    // advertising id collection
    public void b(boolean enable) {
    }

    public void a(String screenName) {
        Log.d("Analytics", "screen view: " + screenName);
    }
}
