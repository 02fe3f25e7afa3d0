package o

import android.content.Context

/** The application context under the name the sessions pager uses: [ContextHolder]. */
object AppContextHolder {
    val appContext: Context get() = ContextHolder.current()
}
