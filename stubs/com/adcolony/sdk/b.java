// Stand-in for AdColony's entry point: no network; a request for a configured zone is filled at once.
package com.adcolony.sdk;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class b {
    private static final Set<String> zones = new HashSet<>();

    public static void a(Activity activity, d options, String appId, String... zoneIds) {
        zones.addAll(Arrays.asList(zoneIds));
    }

    public static void a(String zoneId, h listener) {
        if (zones.contains(zoneId)) {
            listener.a(new g(zoneId, listener));
        } else {
            listener.a(new m(zoneId));
        }
    }
}
