package com.prirero.android.lock.data;

/**
 * The lock form field an error belongs to.
 */
public enum LockFieldType {
    OLD_PASSWORD,
    PASSWORD,
    CONFIRM_PASSWORD
}
