/*
 * Policy that reports any two values, even identical ones, as non-equivalent.
 */
package o

object NeverEqualPolicy : ScrollableStateHolder<Any?> {
    override fun value(): Any? = null

    override fun equivalent(a: Any?, b: Any?): Boolean {
        return false
    }

    override fun toString() = "NeverEqualPolicy"
}
