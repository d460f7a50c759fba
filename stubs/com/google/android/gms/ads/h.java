// Stand-in for AdMob's MobileAds initialiser: no ads are served, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    public static void a(Context context, String applicationId) {
    }
}
