/*
 * Captures List<Map<String, Any?>> at runtime so Jackson can rebuild its generic type.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class RecordListTypeReference : TypeReference<List<Map<String, Any?>>>()
