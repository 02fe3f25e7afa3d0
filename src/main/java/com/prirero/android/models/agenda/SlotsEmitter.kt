/*
 * Decodes each incoming string with the shared object mapper into the wrapped collector's type and
 * forwards it.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import datastore.DsLoader

// typed flow collector
class SlotsEmitter<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<*>
    ) : FlowCollector<String> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: String) {
        // The cast is unchecked, so typeRef must match T.
        val dto = DsLoader.objectMapper().readValue(value, typeRef) as T
        collector.emit(dto)
    }

}
