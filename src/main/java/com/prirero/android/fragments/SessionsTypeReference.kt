/*
 * Captures List<Map<String, *>> as a Jackson target type for parsing.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

internal class SessionsTypeReference : TypeReference<List<Map<String, *>>>()
