package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes each JSON string from the upstream flow into a list of maps (or, as the map form of
 * o/JsonDecodingFlow.2 that BodyStringLambda uses, into a map: the reference's type).
 */
class JsonDecodingFlow<T>(
    private val flow: Flow<String>,
    private val reference: TypeReference<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(JsonDecodingCollector(collector, reference))
    }
}
