/*
 * Adapts an untyped flow into a flow of lists of string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertingFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {

  override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
    // Each collect restarts the upstream flow and converts its elements through
    // ConvertingCollector.
    flow.collect(ConvertingCollector(collector, reference))
  }
}
