// Stand-in for AdMob's MobileAds initialiser: no ads are served, so initialising only keeps the app id.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    static String appId;

    public static void a(Context context, String applicationId) {
        appId = applicationId;
    }
}
