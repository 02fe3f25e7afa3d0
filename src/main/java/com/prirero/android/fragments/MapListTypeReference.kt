/*
 * Holds the List<Map<String, Any?>> type for Jackson decoding calls that need the generic type.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference : TypeReference<List<Map<String, Any?>>>()
