// Stand-in for the play-services listener registration type used by com.google.android.gms.b.xa; only the members that xa, xb and xc call.
package com.google.android.gms.b;

public final class ak {
    public final a a;

    public ak(final Object listener) {
        this.a = new a(listener);
    }

    /** Holds the registered listener until a() unregisters it. */
    public static final class a
    {
        private Object listener;

        a(final Object listener) {
            this.listener = listener;
        }

        public synchronized void a() {
            this.listener = null;
        }

        public synchronized Object listener() {
            return this.listener;
        }
    }
}
