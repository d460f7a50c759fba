// Stand-in for the play-services API call type used by com.google.android.gms.b.xa; only the members that xa, xb and xc call.
package com.google.android.gms.b;

import com.google.android.gms.common.api.Status;

public final class f {
    private f() {
    }

    /** A call run against a client; the library's caller supplies what running it does. */
    public abstract static class a<R extends com.google.android.gms.common.api.g, A extends com.google.android.gms.common.api.a.c>
    {
        private Status failure;

        public abstract void a(final A client);

        public synchronized void a(final Status status) {
            this.failure = status;
        }

        public synchronized Status failure() {
            return this.failure;
        }
    }
}
