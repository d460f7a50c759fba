// Stand-in for an AdColony zone: its id.
package com.adcolony.sdk;

public class m {
    public final String zoneId;

    m(String zoneId) {
        this.zoneId = zoneId;
    }
}
