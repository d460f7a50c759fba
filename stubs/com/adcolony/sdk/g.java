// Stand-in for an AdColony video ad: showing it opens, rewards and closes it at once.
package com.adcolony.sdk;

public class g {
    // The stand-in's one reward amount
    public static final int REWARD = 25;

    private final String zoneId;
    private final h listener;

    g(String zoneId, h listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void a() {
        listener.b(this);
        listener.a(this, zoneId, REWARD);
        listener.c(this);
    }
}
