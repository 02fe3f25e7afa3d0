package common

import android.app.Application
import android.content.Context

/** The app's Application: it holds the one application instance that the context holders hand out. */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        ServiceLocator.initialize(this)
        o.PlayerRepository.setup(this)
        app.PrireRoHolder.setup(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: MainApplication
            private set

        @JvmStatic
        val context: Context get() = instance
    }
}
