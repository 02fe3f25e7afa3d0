package o;

import java.util.List;

public interface ValueListMap<K, V> extends MultiValueMap<K, V>
{
    /**
     * Returns the values held under key, as a List.
     */
    List<V> getValues(final K key);
}
