// Stand-in for AdColony's app options: the stand-in serves no ads, so the options are not kept.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    public AdColonyAppOptions setAppVersion(String appVersion) {
        return this;
    }

    public AdColonyAppOptions setOriginStore(String store) {
        return this;
    }
}
