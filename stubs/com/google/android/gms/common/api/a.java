// Stand-in for the play-services API descriptor type used by com.google.android.gms.b.xa and xc; only the members that xa, xb and xc call.
package com.google.android.gms.common.api;

public final class a<O extends a.a_2> {
    private final String name;

    public a(final String name) {
        this.name = name;
    }

    public String d() {
        return this.name;
    }

    /** Options an API is used with. */
    public interface a_2
    {
    }

    /** Client an API's calls run against. */
    public interface c
    {
    }
}
