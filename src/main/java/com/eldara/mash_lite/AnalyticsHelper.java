package com.eldara.mash_lite;

import android.app.Activity;

public class AnalyticsHelper {

    /**
     * Records a screen view named after the activity's class.
     */
    public static void trackScreen(Activity activity) {
        MashApplication.tracker.a(activity.getClass().getSimpleName());
    }
}
