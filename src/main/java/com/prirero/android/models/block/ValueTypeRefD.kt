package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

/** The type of a cached block source's value, as Jackson reads it (any JSON value). */
internal class ValueTypeRefD : TypeReference<Any?>()

/** The non-null cached bodies of a block source (o.NonNullStringFlow). */
internal typealias FallbackStringFlow = o.NonNullStringFlow
