// Stand-in for the play-services interface that com.google.android.gms.b.xb implements; only the members that xa, xb and xc call.
package com.google.android.gms.b;

public interface ap {
}
