package com.eldara.mash_lite;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MashApplication extends Application {

    public static com.google.android.gms.analytics.i tracker;
    public static com.google.android.gms.analytics.e analytics;

    private void initAnalytics() {
        analytics = com.google.android.gms.analytics.e.a((Context) this);
        // This extra analytics setting applies only when AdConfig.testAds is set.
        if (AdConfig.testAds) {
            MashApplication.analytics.a(true);
        }
        MashApplication.analytics.a(30);
        tracker = MashApplication.analytics.a("UA-00000000-0");

        MashApplication.tracker.a(true);
        MashApplication.tracker.b(true);
    }

    private void initImageLoader() {
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getApplicationContext());
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onCreate() {
        //Setup global context
        GameManager.appContext = this.getApplicationContext();

        // appContext is assigned before super.onCreate and both init calls, so any code running
        // from here on can read it.
        super.onCreate();
        initImageLoader();
        initAnalytics();
    }
}
