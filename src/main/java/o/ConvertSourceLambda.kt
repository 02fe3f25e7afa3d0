/*
 * Builds a cold flow that, each time it is collected, converts the loader's raw source into the
 * type named by the reference and emits it once; conversion errors reach the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.flow

internal fun ConvertSourceLambda(loader: SourceLoader, reference: TypeReference<*>) = flow {
    emit(
        ObjectMapperFactory.getObjectMapper().convertValue(
            loader.dataSource.source,
            reference
        )
    )
}
