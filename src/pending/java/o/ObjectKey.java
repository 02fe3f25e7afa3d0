/*
 * Wraps a required non-null object as a cache key whose equality and hash come from that object,
 * and whose digest is fed the object's toString bytes encoded in CHARSET.
 */
package o;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements CacheKey {
    private final Object object;

    public ObjectKey(Object obj) {
        // A null argument throws NullPointerException here, so the later methods never check for
        // null.
        this.object = Objects.requireNonNull(obj, "Argument must not be null");
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(this.object.toString().getBytes(CHARSET));
    }
}
