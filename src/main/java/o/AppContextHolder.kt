package o

import android.content.Context

/** The application context under the name the sessions pager uses: [ContextHolder]. */
object AppContextHolder {
    val appContext: Context get() = ContextHolder.current()

    /** This holder, as the image flipper row reaches it (`AppContextHolder.instance.context()`). */
    val instance: AppContextHolder get() = this

    fun context(): Context = appContext

    /** The same context as a property (the image helpers of `TopicOperationQueue`). */
    val context: Context get() = appContext
}
