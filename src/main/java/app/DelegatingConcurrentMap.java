/*
 * Forwards every ConcurrentMap operation to the map a subclass supplies, so the plain Map methods
 * inherited from Guava's ForwardingMap and the atomic methods act on one underlying map.
 */
package app;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import javax.annotation.CheckForNull;

public abstract class DelegatingConcurrentMap<K, V> extends com.google.common.collect.ForwardingMap<K, V> implements ConcurrentMap<K, V> {
    @Override
    @CheckForNull
    public V putIfAbsent(K k, V v) {
        return delegateConcurrentMap().putIfAbsent(k, v);
    }

    @Override
    public boolean remove(@CheckForNull Object obj, @CheckForNull Object obj2) {
        return delegateConcurrentMap().remove(obj, obj2);
    }

    @Override
    @CheckForNull
    public V replace(K k, V v) {
        return delegateConcurrentMap().replace(k, v);
    }

    @Override
    public boolean replace(K k, V v, V v2) {
        return delegateConcurrentMap().replace(k, v, v2);
    }

    /**
     * Routes ForwardingMap's plain Map calls to the same concurrent map, so both method families
     * share one state.
     */
    @Override
    protected Map delegate() {
        return delegateConcurrentMap();
    }

    /**
     * Called anew by every forwarding method in this class.
     */
    protected abstract ConcurrentMap<K, V> delegateConcurrentMap();
}
