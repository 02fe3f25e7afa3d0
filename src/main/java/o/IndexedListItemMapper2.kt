/*
 * Maps a list index to the content function's result for that element.
 */
package o

class IndexedListItemMapper2(
    private val content: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int) =
        content(items[index])
}
