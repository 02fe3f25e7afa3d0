/*
 * Converts the loader's in-place data source value into a List<BottomNavItem> with Jackson's
 * convertValue and the given type reference, then emits that single list to the collector.
 * Conversion failures are not caught here and propagate to the caller.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class DecodeSourceLambda(
    private val loader: SourceLoader,
    private val reference: TypeReference<List<BottomNavItem>>
) {

    suspend fun invoke(collector: FlowCollector<List<BottomNavItem>>) {
        val list = ObjectMapperFactory.objectMapper()
            .convertValue<List<BottomNavItem>>(
                loader.dataSource.source,
                reference
            )

        collector.emit(list)
    }
}
