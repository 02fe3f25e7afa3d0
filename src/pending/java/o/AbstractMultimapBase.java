/*
 * Skeletal multimap that builds its collection views lazily from subclass factories and answers
 * most queries through the asMap view. Each of values, entries, keySetView and asMap creates its
 * view on the first call and caches it in a field, so later calls return the same object.
 * containsValue, containsEntry, remove, equals, hashCode and toString go through asMap, while put
 * goes through get. The inner ValuesView and EntriesView classes send size, membership, clearing
 * and iteration back to the enclosing multimap.
 */
package o;

import com.google.common.collect.Maps$1;
import com.google.common.collect.Multimaps;
import com.google.errorprone.annotations.concurrent.LazyInit;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class AbstractMultimapBase<K, V> implements MultiValueMap<K, V>
{
    /**
     * A null cache means its view is not built yet; transient keeps all four caches out of Java
     * serialization.
     */
    @LazyInit
    @CheckForNull
    private transient Collection<V> valuesCache;
    @LazyInit
    @CheckForNull
    private transient Set<K> keySetCache;
    @LazyInit
    @CheckForNull
    private transient Collection<Map.Entry<K, V>> entriesCache;
    @LazyInit
    @CheckForNull
    private transient Map<K, Collection<V>> asMapCache;
    
    @Override
    public boolean isEmpty() {
        return this.size() == 0;
    }
    
    public boolean containsValue(@CheckForNull final Object o) {
        // Scans each key's value collection in turn, so the cost grows with the number of keys; it
        // stops at the first match.
        final Iterator<Collection<V>> iterator = (Iterator<Collection<V>>)this.asMap().values().iterator();
        while (iterator.hasNext()) {
            if (((Collection)iterator.next()).contains(o)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean containsEntry(@CheckForNull final Object o, @CheckForNull final Object o2) {
        // An absent key gives null from asMap, which yields false rather than an exception.
        final Collection<V> collection = (Collection<V>)this.asMap().get(o);
        return collection != null && collection.contains(o2);
    }
    
    @Override
    public boolean remove(@CheckForNull final Object o, @CheckForNull final Object o2) {
        final Collection<V> collection = (Collection<V>)this.asMap().get(o);
        // Removes one occurrence from that key's collection; a missing key returns false without
        // creating anything.
        return collection != null && collection.remove(o2);
    }
    
    @Override
    public boolean put(final K k, final V v) {
        // Adds through the collection that get returns for the key, so the result is that
        // collection's add result, for example false when a set already holds v.
        return this.get(k).add(v);
    }
    
    @Override
    public Collection<Map.Entry<K, V>> entries() {
        if (this.entriesCache == null) {
            this.entriesCache = (Collection<Map.Entry<K, V>>)this.createEntries();
        }
        return this.entriesCache;
    }
    
    public Set<K> keySetView() {
        if (this.keySetCache == null) {
            this.keySetCache = (Set<K>)this.createKeySet();
        }
        return this.keySetCache;
    }
    
    @Override
    public Collection<V> values() {
        if (this.valuesCache == null) {
            this.valuesCache = (Collection<V>)this.createValues();
        }
        return this.valuesCache;
    }
    
    protected Iterator<V> valueIterator() {
        // Values come from adapting the entries iterator, so their order follows the entries view.
        return new Maps$1(this.entries().iterator());
    }
    
    @Override
    public Map<K, Collection<V>> asMap() {
        if (this.asMapCache == null) {
            this.asMapCache = (Map<K, Collection<V>>)this.createAsMap();
        }
        return this.asMapCache;
    }
    
    @Override
    public int hashCode() {
        // Hash and equality both come from asMap, so two multimaps with equal key-to-collection
        // maps are equal and hash alike, whatever their concrete classes.
        return this.asMap().hashCode();
    }
    
    @Override
    public boolean equals(@CheckForNull final Object o) {
        return o == this || (o instanceof MultiValueMap && this.asMap().equals(((MultiValueMap)o).asMap()));
    }
    
    @Override
    public String toString() {
        return this.asMap().toString();
    }
    
    /**
     * The lazy accessors call createAsMap, createEntries, createKeySet and createValues to fill
     * their caches; createEntryIterator is called on every EntriesView iteration.
     */
    protected abstract Map<K, Collection<V>> createAsMap();
    
    protected abstract Iterator<Map.Entry<K, V>> createEntryIterator();
    
    protected abstract Collection<Map.Entry<K, V>> createEntries();
    
    protected abstract Set<K> createKeySet();
    
    protected abstract Collection<V> createValues();
    
    public final class ValuesView extends AbstractCollection<V>
    {
        /**
         * Bound to the enclosing multimap in the constructor.
         */
        private AbstractMultimapBase multimap;
        
        @Override
        public final int size() {
            // Reports the multimap's own size, so the view keeps no separate count.
            return this.multimap.size();
        }
        
        @Override
        public final Iterator<V> iterator() {
            return this.multimap.valueIterator();
        }
        
        @Override
        public final boolean contains(@CheckForNull final Object o) {
            return this.multimap.containsValue(o);
        }
        
        @Override
        public final void clear() {
            // Clearing this view clears the whole multimap.
            this.multimap.clear();
        }
        
        public ValuesView() {
            super();
            this.multimap = AbstractMultimapBase.this;
        }
    }
    
    /**
     * Gives the entries view Set semantics, with hashing and equality handed to SetSupport rather
     * than inherited.
     */
    public final class EntrySetView extends EntriesView implements Set
    {
        public EntrySetView() {
            super();
        }
        
        @Override
        public final int hashCode() {
            return SetSupport.hashCodeOf(this);
        }
        
        @Override
        public final boolean equals(@CheckForNull final Object o) {
            return SetSupport.equalsSet(this, o);
        }
    }
    
    public class EntriesView extends Multimaps.Entries<K, V>
    {
        private AbstractMultimapBase multimap;
        
        @Override
        public final MultiValueMap<K, V> multimap() {
            return (MultiValueMap<K, V>)this.multimap;
        }
        
        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            // Each call gets a fresh iterator from the subclass.
            return this.multimap.createEntryIterator();
        }
        
        public EntriesView() {
            super();
            this.multimap = AbstractMultimapBase.this;
        }
    }
}
