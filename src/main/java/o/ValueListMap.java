/*
 * Guava Multimap that also returns a key's values as a List.
 */
package o;

import java.util.List;

public interface ValueListMap<K, V> extends com.google.common.collect.Multimap<K, V>
{
    List<V> getValues(final K key);
}
