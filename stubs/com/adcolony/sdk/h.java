// Stand-in for AdColony's ad listener; the callbacks do nothing unless overridden.
package com.adcolony.sdk;

public abstract class h {
    // request filled
    public void a(g ad) {
    }

    // reward earned
    public void a(g ad, String zoneId, int rewardAmount) {
    }

    // request not filled
    public void a(m zone) {
    }

    // opened
    public void b(g ad) {
    }

    // closed
    public void c(g ad) {
    }

    // expiring
    public void d(g ad) {
    }

    // left the application
    public void e(g ad) {
    }

    // clicked
    public void f(g ad) {
    }
}
