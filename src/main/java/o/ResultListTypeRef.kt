/*
 * Jackson type token for the list of maps EventQueryFlow parses.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ResultListTypeRef : TypeReference<List<Map<String, Any?>>>()
