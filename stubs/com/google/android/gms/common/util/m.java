// Stand-in for the play-services platform version helper used by com.google.android.gms.b.xa; only the members that xa, xb and xc call.
package com.google.android.gms.common.util;

import android.os.Build;

public final class m {
    private m() {
    }

    /** Whether the platform has TransactionTooLargeException (API 15 and up). */
    public static boolean c() {
        return Build.VERSION.SDK_INT >= 15;
    }
}
