// Stand-in for AdColony's app options: keeps the app version and store name.
package com.adcolony.sdk;

public class d {
    String appVersion;
    String store;

    public d a(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public d b(String store) {
        this.store = store;
        return this;
    }
}
