/*
 * Emits, once per collection, the loader's data source converted by Jackson convertValue to the
 * token's type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.flow

fun SourceLoadFlow(loader: SourceLoader, typeRef: TypeReference<Any?>) = flow {
    emit(ObjectMapperFactory.mapper().convertValue(loader.dataSource.source, typeRef))
}
