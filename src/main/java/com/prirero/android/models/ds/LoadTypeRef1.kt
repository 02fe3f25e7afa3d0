/*
 * Subclassing TypeReference fixes Any? as the target type for Jackson conversions.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class LoadTypeRef1: TypeReference<Any?>()
