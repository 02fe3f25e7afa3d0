/*
 * Maps integer job kinds to constants, and fromValue resolves any unmatched number, including -1,
 * to UNKNOWN.
 */
package com.prirero.android.services.job;

public enum JobKindType {

    NOTIFICATION(1),
    UNKNOWN(-1);

    public int value;

    JobKindType(int newValue) {
        value = newValue;
    }

    public static JobKindType fromValue(int value) {
        for (JobKindType jt : JobKindType.values()) {
            if (jt.value == value) {
                return jt;
            }
        }
        return UNKNOWN;
    }

}
