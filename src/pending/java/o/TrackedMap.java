package o;

import java.util.HashMap;

public final class TrackedMap<K, V> extends LinkedEntryMap<K, V> {
    public HashMap<K, LinkedEntryMap.Entry<K, V>> entries = new HashMap<>();

    @Override // o.LinkedEntryMap
    protected final LinkedEntryMap.Entry<K, V> getEntry(K k) {
        return this.entries.get(k);
    }

    @Override // o.LinkedEntryMap
    public final V putIfAbsent(K k, V v) {
        LinkedEntryMap.Entry<K, V> entry = this.entries.get(k);
        if (entry != null) {
            return entry.value;
        }
        this.entries.put(k, put(k, v));
        return null;
    }

    @Override // o.LinkedEntryMap
    public final V remove(K k) {
        V v = super.remove(k);
        this.entries.remove(k);
        return v;
    }
}
