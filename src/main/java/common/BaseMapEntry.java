/*
 * Supplies the Map.Entry contract to subclasses that only provide getKey and getValue. Equality
 * and hashing compare key and value, allowing nulls, against any Map.Entry implementation. Entries
 * are read-only because setValue always throws.
 */
package common;

import java.util.Map;

import javax.annotation.CheckForNull;

public abstract class BaseMapEntry<K, V> implements Map.Entry<K, V> {
    @Override
    public abstract K getKey();

    @Override
    public abstract V getValue();

    @Override
    public V setValue(V value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(@CheckForNull Object object) {
        if (!(object instanceof Map.Entry)) {
            return false;
        }

        Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
        K key = this.getKey();
        Object thatKey = that.getKey();
        // Keys match when both are the same reference (including both null) or this key's equals
        // accepts the other. A null key against a non-null key fails here.
        if (key != thatKey && (key == null || !key.equals(thatKey))) {
            return false;
        }
        V value = this.getValue();
        Object thatValue = that.getValue();
        return value == thatValue || (value != null && value.equals(thatValue));
    }

    @Override
    public int hashCode() {
        K k = getKey();
        V v = getValue();
        // XOR of the key and value hashes, with null counting as 0. For example, key hash 6 and
        // value hash 3 give 5.
        return ((k == null) ? 0 : k.hashCode()) ^ ((v == null) ? 0 : v.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
