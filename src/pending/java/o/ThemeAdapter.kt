/*
 * Turns the stored separator into a vectorized spec for any converter type.
 */
package o

class ThemeAdapter<T> (private val separator: ValueSeparator) :
    ThemeProvider<T> {

    override fun <V : ValueVector> toVectorSpec(theme: TypeConverter<T, V>): VectorSpec<V> {
        return SeparatedVectorSpec<V>(separator);
    }
}
