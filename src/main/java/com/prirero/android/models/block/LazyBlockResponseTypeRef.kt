/*
 * An empty TypeReference subclass that carries the type argument T for Jackson.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class LazyBlockResponseTypeRef<T> : TypeReference<T>()
