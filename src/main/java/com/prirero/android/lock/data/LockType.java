/*
 * Maps lock type strings to constants.
 */
package com.prirero.android.lock.data;

public enum LockType {
    PASSWORD("password"),
    PIN("pin"),
    UNKNOWN("unknown");

    private String value;

    LockType(String value) {
        this.value = value;
    }

    /**
     * Uses an exact, case-sensitive match on the stored string; null or an unmatched value such as
     * "PIN" returns UNKNOWN.
     */
    public static LockType fromValue(String value) {
        for (LockType lockType : LockType.values()) {
            if (lockType.value.equals(value)) {
                return lockType;
            }
        }
        return UNKNOWN;
    }
}
