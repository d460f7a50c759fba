// Stand-in for the play-services equality/hash helper used by com.google.android.gms.b.xc; only the members that xa, xb and xc call.
package com.google.android.gms.common.internal;

import java.util.Arrays;
import java.util.Objects;

public final class b {
    private b() {
    }

    public static int a(final Object[] values) {
        return Arrays.hashCode(values);
    }

    public static boolean a(final Object first, final Object second) {
        return Objects.equals(first, second);
    }
}
