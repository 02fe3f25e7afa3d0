/*
 * Keeps a value of T in a mutable holder from CommonUtils, together with a vector form. The vector
 * is a copy of the given one, or, when none is given, a zero vector built from the converter.
 */
package o

class ThemedMenuItem<T, V : ValueVector>(
        val theme: VectorConverter<T, V>,
        value: T,
        menu: V? = null,
        var startTime: Long = Long.MIN_VALUE,
        var endTime: Long = Long.MIN_VALUE,
        var flag: Boolean = false
) : ValueHolder<T> {
    val delegate = CommonUtils.mutableValueOf(value, null)

    @Suppress("UNCHECKED_CAST")
    var item: V = menu?.let { CommonUtils.copyVector(it) as V? } ?: CommonUtils.createZeroVector(theme, value)

    override fun currentValue(): T = delegate.currentValue()
}
