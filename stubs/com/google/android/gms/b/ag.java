// Stand-in for the play-services listener holder type used by com.google.android.gms.b.xa; only the members that xa, xb and xc call.
package com.google.android.gms.b;

public final class ag {
    private ag() {
    }

    /** Key a listener's registration is stored under; keys match by identity. */
    public static final class a<L>
    {
    }
}
