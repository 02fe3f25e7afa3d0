package common

import android.content.Context

/** The application's context as the bottom bar's items reach it: `ContextHolder.instance.context()`. */
class ContextHolder private constructor() {
    fun context(): Context = MainApplication.instance

    companion object {
        @JvmStatic
        val instance = ContextHolder()
    }
}
