package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import support.BoundedCache;

/**
 * Caches Drawables under arbitrary object keys, passing BoundedCache a capacity of 10.
 */
public final class zak extends BoundedCache<Object, Drawable> {
    public zak() {
        super(10);
    }
}
