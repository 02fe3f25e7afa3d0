package o

import android.content.Context
import common.MainApplication

/** The application context under the name the meeting block uses: [MainApplication.instance]. */
object ContextHolder {
    @JvmStatic
    fun current(): Context = MainApplication.instance
}
