package o

// Content type for list items: always null.
object NullKeyLambda : (Any?) -> Any? {
    /**
     * Ignores the item, so every item shares the same null content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
