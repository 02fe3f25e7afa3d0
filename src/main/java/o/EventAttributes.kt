/*
 * Collects product values under fixed keys in insertion order; a repeated key overwrites its value
 * but keeps its first position.
 */
package o

/** The named values a [TrackedEvent] carries. */
class EventAttributes {
    private val values = LinkedHashMap<String, String?>()

    fun putProductId(productId: String?) = put("product_id", productId)

    fun putProductName(productName: String?) = put("product_name", productName)

    fun putProductCategory(productCategory: String?) = put("product_category", productCategory)

    private fun put(key: String, value: String?) {
        values[key] = value
    }

    /**
     * Returns a copy, so later puts don't change it.
     */
    fun values(): Map<String, String?> = LinkedHashMap(values)
}
