/*
 * Parses each upstream JSON string with the shared HTTP mapper into the reference's type and
 * forwards the result downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import common.HttpClient

internal class ItemParsingCollector<T>(private val collector: FlowCollector<Any?>, private val reference: TypeReference<*>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a String throws ClassCastException.
        collector.emit(
            HttpClient.mapper().readValue((value as String), reference)
        )
    }

}
