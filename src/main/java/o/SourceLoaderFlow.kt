/*
 * Takes the value held by the loader's data source, converts it with Jackson into the referenced
 * type and emits the result once per emitTo call.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderFlow(private val loader: SourceLoader, private val typeReference: TypeReference<Any?>?) {
    suspend fun emitTo(collector: FlowCollector<Any?>) {
        val loadedValue = loader.dataSource.source
        val result = ObjectMapperFactory.objectMapper().convertValue<Any>(loadedValue, typeReference)
        collector.emit(result)
    }
}
