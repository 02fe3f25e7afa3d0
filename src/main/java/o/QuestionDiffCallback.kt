/*
 * Compares RecyclerView list items for diffing by casting both to Question: items are the same
 * when ids match and have the same contents when equal; any non-Question item throws
 * ClassCastException.
 */
package o

import androidx.recyclerview.widget.DiffUtil
import com.prirero.android.ui.virtualsessions.model.Question

class QuestionDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as Question).id == (newItem as Question).id

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as Question) == (newItem as Question)
}
