/*
 * Wraps an untyped flow so that collecting it yields values of type T. Each value is parsed
 * through LazyBlockDataReadCollector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LazyBlockDataReadFlow<T>(
    private val flow: Flow<Any?>,
    private val typeRef: TypeReference<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(LazyBlockDataReadCollector(collector, typeRef))
    }
}
