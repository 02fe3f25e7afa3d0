/*
 * Maps a list index to the mapper's result for the question at that index.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question

class ItemMapperSecond(
    private val mapper: (Any?) -> Any?,
    private val items: List<Question>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
