package o

interface ThemeProvider<T>
{
    /**
     * Builds a vector-level spec for values converted through the given converter.
     */
    fun <V : ValueVector>toVectorSpec(theme: TypeConverter<T, V>): VectorSpec<V>
}
