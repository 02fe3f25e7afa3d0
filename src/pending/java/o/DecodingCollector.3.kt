/*
 * Parses each incoming JSON string into T with JsonCodec's mapper and forwards the result, so
 * malformed JSON makes emit throw.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class DecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {

  override suspend fun emit(value: String) {
    collector.emit(JsonCodec.mapper().readValue(value, reference))
  }
}
