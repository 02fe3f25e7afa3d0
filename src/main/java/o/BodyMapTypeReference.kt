/*
 * Keeps Map<String, Any> generics available to Jackson at runtime despite erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class BodyMapTypeReference : TypeReference<Map<String, Any>>()
