/*
 * Another TypeReference subclass that captures Any? as Jackson's target type.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class LoadTypeRef4: TypeReference<Any?>()
