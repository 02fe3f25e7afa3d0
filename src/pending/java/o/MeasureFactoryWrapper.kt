/*
 * Adapts a pair of functions to SaverProperty by forwarding save, with its filter, and restore to
 * them.
 */
package o

class MeasureFactoryWrapper(
    private val save: (ValueFilter, Any?) -> Any?,
    private val restore: (Any) -> Any?
) :
    SaverProperty<Any?, Any> {
    override fun save(value: ValueFilter, originalValue: Any?): Any? {
        return save.invoke(value, originalValue)
    }

    override fun restore(savedValue: Any): Any? {
        return restore.invoke(savedValue)
    }
}
