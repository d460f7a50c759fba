// Stand-in for Google Analytics' entry point: one instance, whose trackers only log what they are given.
package com.google.android.gms.analytics;

import android.content.Context;

public class e {
    private static e instance;

    public static e a(Context context) {
        if (instance == null) instance = new e();
        return instance;
    }

    // dry run
    public void a(boolean dryRun) {
    }

    // dispatch period in seconds
    public void a(int seconds) {
    }

    public i a(String trackingId) {
        return new i();
    }
}
