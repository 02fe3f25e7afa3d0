/*
 * Captures List<Map<String, Any>> as a runtime type for Jackson conversion.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ParticipantTypeReference : TypeReference<List<Map<String, Any>>>()
