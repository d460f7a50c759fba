// Stand-in for the play-services task completion type used by com.google.android.gms.b.xa; only the members that xa, xb and xc call.
package com.google.android.gms.c;

public final class c<T> {
    private Exception failure;

    /** Fails the completion; only the first failure is kept. */
    public synchronized void b(final Exception failure) {
        if (this.failure == null) {
            this.failure = failure;
        }
    }

    public synchronized Exception failure() {
        return this.failure;
    }
}
