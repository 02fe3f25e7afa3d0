/*
 * Emits, once per collection, the loader's inline source data converted by the app's object mapper
 * into a list of maps, with no request made.
 */
package o

import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SourceConvertFlow(
    private val loader: SourceLoader,
    private val reference: TypeReference<List<Map<String, Any?>>>
) {
    fun asFlow(): Flow<Any?> {
        return flow {
            // convertValue maps the in-memory object directly, and a value that does not fit a
            // list of maps throws IllegalArgumentException.
            val data = ObjectMapperFactory
                .getMapper()
                .convertValue(loader.dataSource.source, reference)
            emit(data)
        }
    }
}
