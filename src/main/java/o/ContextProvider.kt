package o

import android.app.Application
import common.MainApplication

/** The application under the name the agenda's day list uses: [MainApplication.instance]. */
object ContextProvider {
    @JvmStatic
    fun application(): Application = MainApplication.instance

    @JvmStatic
    fun context(): android.content.Context = MainApplication.context
}
