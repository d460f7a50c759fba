// Stand-in for the play-services call status type used by com.google.android.gms.b.xa; only the members that xa, xb and xc call.
package com.google.android.gms.common.api;

public final class Status {
    /** Status of a call that could not be matched to an earlier one. */
    public static final Status c = new Status(13, "No matching call");

    public final int code;
    public final String message;

    public Status(final int code, final String message) {
        this.code = code;
        this.message = message;
    }
}
