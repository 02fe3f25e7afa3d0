/*
 * Stand-in for Google Fit (a device and a sign-in service; not served by the registry): a plain,
 * in-memory fitness store that lets the app's StepManager run. Only the members the app calls.
 */
package com.google.android.gms.fitness.data;

public final class Value {
    private final float value;

    Value(float value) {
        this.value = value;
    }

    public int asInt() {
        return (int) value;
    }

    public float asFloat() {
        return value;
    }
}
