// Stand-in for the play-services API exception type used by com.google.android.gms.b.xa; only the members that xa, xb and xc call.
package com.google.android.gms.common.api;

public class l extends Exception {
    public final Status status;

    public l(final Status status) {
        super(status.code + ": " + status.message);
        this.status = status;
    }
}
