/*
 * Supplies a TypeReference for Any, so Jackson yields untyped maps, lists or scalars.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

private inline fun reloadLoad6() = object : TypeReference<Any>() {
}
