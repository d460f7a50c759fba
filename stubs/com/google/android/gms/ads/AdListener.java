// Stand-in for AdMob's ad listener: onAdLoaded() when an ad has loaded, onAdClosed() when it is closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
