/*
 * Turns strings into Uri values with Uri.parse; accepts returns true for any String and throws for
 * anything else.
 */
package o

import android.net.Uri

class StringUriConverter : Converter {
	override fun accepts(value: Any): Boolean {
		val valueAsString = value as String
		return true
	}

	override fun convert(value: Any): Any {
		val valueAsString = value as String
		return Uri.parse(valueAsString)
	}
}
