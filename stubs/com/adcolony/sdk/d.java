// Stand-in for AdColony's app options: the stand-in serves no ads, so the options are not kept.
package com.adcolony.sdk;

public class d {
    public d a(String appVersion) {
        return this;
    }

    public d b(String store) {
        return this;
    }
}
