/*
 * Declares how a spec for a value type becomes a vector-based spec, given a converter between
 * them.
 */
package o

import androidx.compose.animation.core.TwoWayConverter as TypeConverter
import androidx.compose.animation.core.AnimationVector as ValueVector
import androidx.compose.animation.core.VectorizedAnimationSpec as VectorSpec

interface ThemeProvider<T>
{
    fun <V : ValueVector>toVectorSpec(theme: TypeConverter<T, V>): VectorSpec<V>
}
