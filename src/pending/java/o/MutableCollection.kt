/*
 * Redeclares add and remove to return MutableCollection, so chained calls keep this type; elements
 * are non-null.
 */
package o

interface MutableCollection<E : Any> : ElementCollection<E>, PressCallback<E> {
    override fun add(element: E): MutableCollection<E>
    override fun remove(element: E): MutableCollection<E>
}
