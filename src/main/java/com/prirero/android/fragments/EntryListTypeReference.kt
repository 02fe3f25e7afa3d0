/*
 * Captures the List<Map<String, Any?>> type so Jackson keeps its generic arguments.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class EntryListTypeReference : TypeReference<List<Map<String, Any?>>>()
