// Stand-in for the play-services listener registration type used by com.google.android.gms.b.xa; only the members that xa, xb and xc call.
package com.google.android.gms.b;

public final class ak {
    public final a a;
    public final b b;

    public ak(final Object listener, final b unregister) {
        this.a = new a(listener);
        this.b = unregister;
    }

    /** Holds the registered listener until a() releases it here. */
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

    /** Unregisters the listener at the remote end and completes the task; the registering caller supplies it. */
    public interface b
    {
        void a(com.google.android.gms.common.api.a.c client, com.google.android.gms.c.c<Void> completion);
    }
}
