/*
 * Sets up app-wide state when the process starts: it gives GameManager the application context,
 * initialises the image loader with default settings and creates the analytics tracker held in
 * static fields.
 */
package com.eldara.mash_lite;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MashApplication extends Application {

    public static com.google.android.gms.analytics.Tracker tracker;
    public static com.google.android.gms.analytics.GoogleAnalytics analytics;

    private void initAnalytics() {
        analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
        if (AdConfig.testAds) {
            MashApplication.analytics.setDryRun(true);
        }
        // Queued hits are sent every 30 seconds, and when AdConfig.testAds is set, dry run stops
        // them from being sent at all.
        MashApplication.analytics.setLocalDispatchPeriod(30);
        tracker = MashApplication.analytics.newTracker("UA-00000000-0");

        MashApplication.tracker.enableExceptionReporting(true);
        MashApplication.tracker.enableAdvertisingIdCollection(true);
    }

    private void initImageLoader() {
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getApplicationContext());
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onCreate() {
        //Setup global context
        GameManager.appContext = this.getApplicationContext();

        super.onCreate();
        initImageLoader();
        initAnalytics();
    }
}
