package com.prirero.android.lock.data;

/**
 * Which lock screen to show: the one that sets a lock, or the one that asks for it.
 */
public enum LockCommand {
    SHOW_SET_LOCK,
    SHOW_LOCK
}
