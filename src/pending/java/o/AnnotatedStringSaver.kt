/*
 * Pairs each source item with its position, passes it through a LoadWithTimeoutOrNullBlock that
 * also gets the recorder's emit, and exposes the result as a buffered flow. The started flag lets
 * the source be collected at most once across all collections.
 */
package o

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.withIndex

class AnnotatedStringSaver<T>(
    source: Flow<GeometricItem<T>>,
    scope: CoroutineScope,
) {

    @JvmField
    val recorder = RangeRecorder<T>()

    @JvmField
    val started = AtomicBoolean(false)

    @JvmField
    val indexedFlow: LoadWithTimeoutOrNullBlock<IndexedValue<GeometricItem<T>>> =
        LoadWithTimeoutOrNullBlock(
            scope,
            0,
            flow<IndexedValue<GeometricItem<T>>> {
                // Only the first collection forwards the source's items.
                if (started.compareAndSet(false, true)) {
                    source.withIndex().collect(this)
                }
            },
            recorder::emit,
        )

    @JvmField
    internal val buffered: Flow<GeometricItem<T>> = bufferedChannelFlow { indexedFlow.invoke(this) }
}
