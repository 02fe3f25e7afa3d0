package common

import androidx.recyclerview.widget.DiffUtil

/**
 * The app's name for RecyclerView's DiffUtil item callbacks.
 */
object DiffHelper {
    abstract class BaseDiffCallback<T : Any> : DiffUtil.ItemCallback<T>()
}
