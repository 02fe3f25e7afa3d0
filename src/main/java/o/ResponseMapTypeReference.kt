/*
 * Subclassing TypeReference keeps the Map<String, Any?> type argument available to Jackson.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ResponseMapTypeReference : TypeReference<Map<String, Any?>>()
