/*
 * Pairs an api with optional options as a key whose hash is fixed at construction; instances come
 * only from the two static a factories.
 */
package com.google.android.gms.b;

public final class xc<O extends com.google.android.gms.common.api.a.a_2>
{
    private final boolean withoutOptions;
    private final com.google.android.gms.common.api.a<O> api;
    private final O options;
    private final int hash;
    
    /**
     * Without options the hash is the identity hash, and equals is true only for the same
     * instance, because withoutOptions on either side makes it false.
     */
    private xc(final com.google.android.gms.common.api.a<O> api) {
        this.withoutOptions = true;
        this.api = api;
        this.options = null;
        this.hash = System.identityHashCode(this);
    }
    
    /**
     * With options: equals compares api and options, and the hash is built from the same two values.
     */
    private xc(final com.google.android.gms.common.api.a<O> api, final O options) {
        this.withoutOptions = false;
        this.api = api;
        this.options = options;
        this.hash = com.google.android.gms.common.internal.b.a(new Object[] { this.api, this.options });
    }
    
    public static <O extends com.google.android.gms.common.api.a.a_2> xc<O> a(final com.google.android.gms.common.api.a<O> api) {
        return new xc<O>(api);
    }
    
    public static <O extends com.google.android.gms.common.api.a.a_2> xc<O> a(final com.google.android.gms.common.api.a<O> api, final O options) {
        return new xc<O>(api, options);
    }
    
    public String a() {
        return this.api.d();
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
                // E.g. two keys from a(api) on the same api are unequal, while two from a(api,
                // options) with equal api and options are equal.
                if (this.withoutOptions || other.withoutOptions || !com.google.android.gms.common.internal.b.a(this.api, other.api)
                        || !com.google.android.gms.common.internal.b.a(this.options, other.options)) {
                    equal = false;
                }
            }
        }
        return equal;
    }
    
    @Override
    public int hashCode() {
        // Returns the value computed in the constructor, so later changes inside api or options do
        // not change it.
        return this.hash;
    }
}
