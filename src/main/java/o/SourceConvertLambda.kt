/*
 * Converts the loader's current data source value into reference's type with the shared
 * ObjectMapper, then emits the result once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceConvertLambda(
        private val loader: SourceLoader,
        private val reference: TypeReference<Any>
) {

    suspend fun invoke(collector: FlowCollector<Any?>) {

        val mapper = ObjectMapperFactory.mapper()
        val any: Any? = loader.dataSource.source

        // Jackson's convertValue returns null for a null source.
        collector.emit(mapper.convertValue(any, reference))
    }

}
