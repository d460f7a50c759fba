/*
 * Sends one screen-view hit to MashApplication.tracker, named by the activity's simple class name
 * (e.g. StoryActivity); the tracker must already be set.
 */
package com.eldara.mash_lite;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;

public class AnalyticsHelper {

    /**
     * Records a screen view named after the activity's class.
     */
    public static void trackScreen(Activity activity) {
        MashApplication.tracker.setScreenName(activity.getClass().getSimpleName());
        MashApplication.tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
