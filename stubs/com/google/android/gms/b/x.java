// Stand-in for the play-services connection manager type used by com.google.android.gms.b.xa; only the members that xa, xb and xc call.
package com.google.android.gms.b;

import java.util.HashMap;
import java.util.Map;

public final class x {
    private x() {
    }

    /** A connection: its client and its listener registrations by key. */
    public static final class a<O extends com.google.android.gms.common.api.a.a_2>
    {
        private final com.google.android.gms.common.api.a.c client;
        private final Map<ag.a<?>, ak> registrations = new HashMap<>();

        public a(final com.google.android.gms.common.api.a.c client) {
            this.client = client;
        }

        public com.google.android.gms.common.api.a.c b() {
            return this.client;
        }

        public Map<ag.a<?>, ak> c() {
            return this.registrations;
        }
    }
}
