/*
 * Declares one operation that maps a Gson JSON element to another.
 */
package o

import com.google.gson.JsonElement as Element

interface ElementMapper {
    fun map(element: Element): Element
}
