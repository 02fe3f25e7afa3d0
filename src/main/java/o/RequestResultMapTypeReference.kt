/*
 * Lets Jackson target Map<String, Any> without losing the generic parameters.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class RequestResultMapTypeReference : TypeReference<Map<String, Any>>()
