/*
 * Type token that lets Jackson decode JSON as Map<String, Any?>; MapFlowLambda uses it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference : TypeReference<Map<String, Any?>>()
