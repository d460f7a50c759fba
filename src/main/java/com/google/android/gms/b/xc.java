package com.google.android.gms.b;

public final class xc<O extends com.google.android.gms.common.api.a.a_2>
{
    private final boolean a;
    private final com.google.android.gms.common.api.a<O> c;
    private final O d;
    private final int b_3;
    
    /**
     * Without options: hashCode is the identity hash, and equals matches only the same instance.
     */
    private xc(final com.google.android.gms.common.api.a<O> api) {
        this.a = true;
        this.c = api;
        this.d = null;
        this.b_3 = System.identityHashCode(this);
    }
    
    /**
     * With options: equals compares c and d, and the hash is built from the same two values.
     */
    private xc(final com.google.android.gms.common.api.a<O> api, final O options) {
        this.a = false;
        this.c = api;
        this.d = options;
        this.b_3 = com.google.android.gms.common.internal.b.a(new Object[] { this.c, this.d });
    }
    
    public static <O extends com.google.android.gms.common.api.a.a_2> xc<O> a(final com.google.android.gms.common.api.a<O> api) {
        return new xc<O>(api);
    }
    
    public static <O extends com.google.android.gms.common.api.a.a_2> xc<O> a(final com.google.android.gms.common.api.a<O> api, final O options) {
        return new xc<O>(api, options);
    }
    
    public String a() {
        return this.c.d();
    }
    
    @Override
    public boolean equals(final Object o) {
        boolean equal = true;
        if (o != this) {
            if (!(o instanceof xc)) {
                equal = false;
            }
            else {
                final xc other = (xc)o;
                // If either side was built without options, only the identity check above can make
                // them equal.
                if (this.a || other.a || !com.google.android.gms.common.internal.b.a(this.c, other.c)
                        || !com.google.android.gms.common.internal.b.a(this.d, other.d)) {
                    equal = false;
                }
            }
        }
        return equal;
    }
    
    @Override
    public int hashCode() {
        return this.b_3;
    }
}
