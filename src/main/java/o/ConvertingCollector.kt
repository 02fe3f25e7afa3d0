/*
 * Wraps a flow collector so each untyped value is converted by the shared object mapper into T
 * before going downstream.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ConvertingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // A value the mapper cannot convert makes this emit throw.
    return collector.emit(ObjectMapperFactory.mapper().convertValue(value, reference))
  }
}
