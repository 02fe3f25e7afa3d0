/*
 * Turns each upstream value, expected to be a JSON string, into the reference's type via the
 * shared HTTP mapper, then emits it.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import common.HttpClient

internal class JsonParsingCollector<T>(private val collector: FlowCollector<Any?>, private val reference: TypeReference<*>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Malformed JSON throws from readValue and ends collection.
        collector.emit(
            HttpClient.mapper().readValue((value as String), reference)
        )
    }

}
