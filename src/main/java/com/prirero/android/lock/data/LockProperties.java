/*
 * Holds lock settings built from a JSON object that Jackson hands to the constructor as one Map,
 * and exposes them through getters only. Every key is read with a hard cast. A single missing or
 * wrongly typed value therefore aborts the remaining assignments, gets reported and forces the
 * lock off.
 */
package com.prirero.android.lock.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import o.ErrorReporter;

public class LockProperties {

    @JsonProperty("enabled")
    private boolean lockEnabled;

    @JsonProperty("lock_type")
    private String lockType;

    @JsonProperty("title")
    private String lockTitle;

    @JsonProperty("subtitle")
    private String lockSubtitle;

    @JsonProperty("min_length")
    private int minLength;

    @JsonProperty("max_failed_attempts")
    private int maxFailedAttempts;

    @JsonProperty("expiration_time")
    private int expirationTime;

    @JsonProperty("fingerprint")
    private boolean isFingerprintAllowed;

    /**
     * As a delegating creator, this constructor receives the entire object as the map. A null map
     * leaves the defaults: disabled, null strings, zero numbers and fingerprint not allowed.
     */
    @JsonCreator
    public LockProperties(Map<String, Object> object) {
        if (object != null) {
            try {
                this.lockEnabled = (Boolean) object.get("enabled");
                this.lockType = (String) object.get("lock_type");
                this.lockTitle = (String) object.get("title");
                this.lockSubtitle = (String) object.get("subtitle");
                // The (int) cast works only when the value is an Integer; a null unboxes into a
                // NullPointerException, and any other numeric type throws ClassCastException.
                this.minLength = (int) object.get("min_length");
                this.maxFailedAttempts = (int) object.get("max_failed_attempts");
                this.expirationTime = (int) object.get("expiration_time");
                this.isFingerprintAllowed = (Boolean) object.get("fingerprint");
            } catch (Exception e) {
                ErrorReporter.report(e);
                this.lockEnabled = false;
            }
        }
    }

    public boolean isLockEnabled() {
        return lockEnabled;
    }

    public String getLockType() {
        return lockType;
    }

    public String getLockTitle() {
        return lockTitle;
    }

    public String getLockSubtitle() {
        return lockSubtitle;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxFailedAttempts() {
        return maxFailedAttempts;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    public boolean isFingerprintAllowed() {
        return isFingerprintAllowed;
    }

}
