/*
 * A named TypeReference for Any, so Jackson reads untyped values.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class SourceLoaderReloadLoad8Type : TypeReference<Any>() {
}
