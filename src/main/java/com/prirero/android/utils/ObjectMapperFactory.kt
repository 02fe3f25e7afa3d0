/*
 * Builds one Jackson ObjectMapper lazily, with the Kotlin module and a custom NavDoc deserializer.
 * Every accessor returns that same instance, so a configuration change here reaches all callers.
 */
package com.prirero.android.utils

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/** The app's one Jackson ObjectMapper (with the Kotlin module); callers reach it under the names they use. */
object ObjectMapperFactory {
    /**
     * Built on the first call to any accessor. Kotlin's default lazy is synchronized, so
     * concurrent first calls still get a single mapper.
     */
    private val instance: ObjectMapper by lazy {
        jacksonObjectMapper().registerModule(
            com.fasterxml.jackson.databind.module.SimpleModule()
                .addDeserializer(com.prirero.android.models.navdoc.NavDoc::class.java, com.prirero.android.models.navdoc.NavDocDeserializer())
        )
    }

    @JvmStatic
    fun getObjectMapper(): ObjectMapper = instance

    @JvmStatic
    fun getMapper(): ObjectMapper = instance

    @JvmStatic
    fun objectMapper(): ObjectMapper = instance

    @JvmStatic
    fun mapper(): ObjectMapper = instance

    @JvmStatic
    fun create(): ObjectMapper = instance

    @JvmStatic
    fun createDefault(): ObjectMapper = instance

    @JvmStatic
    fun defaultMapper(): ObjectMapper = instance
}
