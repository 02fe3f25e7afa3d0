/*
 * Iterates over a HashTable's entries by forwarding hasNext, next and remove to a HashIterator.
 */
package o

class EntryIterator<K: Any, V: Any>(table: HashTable<K, V>) : MutableIterator<MutableMap.MutableEntry<K,V>> {
    /**
     * The delegate gets an array of eight HashNode objects, each built with this iterator.
     */
    private val delegate : HashIterator<K, V, MutableMap.MutableEntry<K,V>> =
            HashIterator(table, Array(8) { HashNode<K,V>(this) })

    override fun hasNext(): Boolean = delegate.hasNext()

    override fun remove() = delegate.remove()

    override fun next(): MutableMap.MutableEntry<K, V> = delegate.next()
}
