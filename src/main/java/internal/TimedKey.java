/*
 * Pairs a string key with a boxed time so instances work as value-based map or set keys. Equality
 * and hashing both combine the key with the time, and a null time equals only another null time.
 */
package internal;

public final class TimedKey {
    public String key;
    public Long time;

    /**
     * The boolean argument is ignored, and the time becomes zero.
     */
    public TimedKey(String key, boolean value) {
        this(key, 0L);
    }

    public TimedKey(String key, long time) {
        this.key = key;
        this.time = Long.valueOf(time);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimedKey)) {
            return false;
        }
        TimedKey dependencyNode = (TimedKey) obj;
        if (!this.key.equals(dependencyNode.key)) {
            return false;
        }
        Long l = this.time;
        Long l2 = dependencyNode.time;
        if (l != null) {
            return l.equals(l2);
        }
        return l2 == null;
    }

    @Override
    public final int hashCode() {
        // A null key throws NullPointerException here and in equals.
        int hashCode = this.key.hashCode() * 31;
        Long l = this.time;
        return hashCode + (l != null ? l.hashCode() : 0);
    }
}
