/*
 * Carries the full Map<String, Any> type for Jackson reads and conversions.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class BodyFlowMapTypeReference : TypeReference<Map<String, Any>>()
