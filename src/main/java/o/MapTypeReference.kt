/*
 * Carries the Map<String, Any?> type to Jackson despite generic erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference : TypeReference<Map<String, Any?>>()
