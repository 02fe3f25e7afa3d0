package shared

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue

/** A value for a composition local, as [LocalProvider] hands it to the runtime. */
class ProvidedLocalValue<T>(
    private val local: ProvidableCompositionLocal<T>,
    private val value: T?,
    private val canOverride: Boolean,
) {
    /** A null value is provided as it is, as the compiled callers hand it. */
    @Suppress("UNCHECKED_CAST")
    fun provided(): ProvidedValue<T> = if (canOverride) local provides value as T else local providesDefault value as T
}
