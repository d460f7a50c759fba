// Stand-in for the play-services call result type used by com.google.android.gms.b.xa; only the members that xa, xb and xc call.
package com.google.android.gms.common.api;

public interface g {
}
