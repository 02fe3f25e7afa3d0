/*
 * Declares a coroutine context element, keyed by its companion, with generic obtain.
 */
package o

import kotlin.coroutines.CoroutineContext

interface MenuDropdownElement : CoroutineContext.Element {
    fun <R> obtain(): R

    companion object : CoroutineContext.Key<MenuDropdownElement>
}
