package common

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.AppServices
import standin.keystore.AndroidKeyStoreStandIn

/** The app's Application: it holds the one application instance that the context holders hand out. */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContext.instance = AppContext(this)
        // A device has its keystore; a host without one gets the stand-in (stubs/).
        AndroidKeyStoreStandIn.install()
        ServiceLocator.initialize(this)
        AppServices.initialize(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppServices.componentManager)
        o.PlayerRepository.setup(this)
        app.PrireRoHolder.setup(this)
    }

    /** The app manifest that the current event's node sent with its activation (empty before one). */
    fun getAppManifest(): Map<String, Any> = o.EventSession.current().event?.nodeInfo?.appManifest ?: emptyMap()

    /** The app's brand: its label. */
    val brandingName: String get() = applicationInfo.loadLabel(packageManager).toString()

    companion object {
        @JvmStatic
        lateinit var instance: MainApplication

        @JvmStatic
        val context: Context get() = instance

        @JvmStatic
        fun context(): Context = instance
    }
}
