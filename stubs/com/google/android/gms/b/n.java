// Stand-in for the play-services pending call registry used by com.google.android.gms.b.xa; only the members that xa, xb and xc call.
package com.google.android.gms.b;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class n {
    /** Tracked calls with the flag each was tracked with. */
    public final Map<f.a<?, ?>, Boolean> calls = Collections.synchronizedMap(new HashMap<>());

    public void a(final f.a<?, ?> call, final boolean flag) {
        this.calls.put(call, flag);
    }
}
