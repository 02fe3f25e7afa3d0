/*
 * Jackson type reference for converting values to Any?.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

internal class ValueTypeRefC : TypeReference<Any?>()
