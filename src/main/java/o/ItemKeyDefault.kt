package o

// Default content type: none
object ItemKeyDefault : (Any?) -> Any? {
    /**
     * Null puts every item under the same content type, whatever the item.
     */
    override fun invoke(item: Any?): Any? = null
}
