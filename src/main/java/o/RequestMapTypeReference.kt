/*
 * Gives Jackson the generic Map<String, Any> type as a reusable TypeReference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class RequestMapTypeReference : TypeReference<Map<String, Any>>()
