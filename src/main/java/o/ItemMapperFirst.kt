/*
 * Maps a list index to a key by applying the mapper to the question at that index.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question

class ItemMapperFirst(
    private val mapper: (Question) -> Any,
    private val items: List<Question>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = mapper(items[index])
}
