/*
 * Carries the list-of-strings generic type for Jackson when parsing rendered image URLs.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringListTypeRef : TypeReference<List<String>>()
