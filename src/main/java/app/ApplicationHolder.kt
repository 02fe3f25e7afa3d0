package app

import android.content.Context
import common.MainApplication

/** The Application, as AppServices reaches it: `ApplicationHolder.instance.get()`. */
class ApplicationHolder private constructor() {
    fun get(): Context = MainApplication.instance

    companion object {
        @JvmStatic
        val instance = ApplicationHolder()
    }
}
