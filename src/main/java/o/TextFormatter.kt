/*
 * Declares a text formatting contract: format overloads that take a single value, a map or
 * varargs, plus escaping and unescaping, default values, key lookup, rendering from data maps and
 * updating data.
 */
package o

interface TextFormatter {

    fun format(format: String, value: String): String
    fun format(format: String, values: Map<String,Any>): String
    fun format(format: String, vararg values: Any): String

    fun escape(input: String): String
    fun unescape(input: String): String
    fun defaults(): Map<String,Any>
    fun lookup(key: String): String?
    fun lookup(key: String, placeholder: String, data: Map<String,Any>): String
    fun render(data: Map<String,Any>, arg: Boolean): String
    fun update(data: Map<String,Any>)
    fun fill(format: String, params: Map<String,Any>): String

}
