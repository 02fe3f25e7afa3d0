package common

import android.content.Context
import android.content.SharedPreferences
import com.prirero.android.helpers.ContrastModeHelper
import kotlinx.coroutines.CoroutineScope
import o.TranslationManager
import o.Translator
import okhttp3.OkHttpClient
import app.AppServices

/**
 * The app's one service locator: the callers of the other holder names (AppServices, Injector,
 * AppComponents, ...) are pointed here. It hands on to the existing classes, and to app.AppServices
 * for the services that one builds (client, database, scope, contrast helper), so each exists
 * once; MainApplication sets both up.
 */
object ServiceLocator {
    /** One failing child does not cancel its siblings. */
    @JvmStatic
    val applicationScope: CoroutineScope get() = AppServices.applicationScope

    private val sharedContrastModeHelper: ContrastModeHelper get() = AppServices.contrastModeHelper

    private lateinit var context: Context

    fun initialize(application: Context) {
        context = application
    }

    @JvmStatic
    fun contrastModeHelper(): ContrastModeHelper = sharedContrastModeHelper

    @JvmStatic
    fun getContrastModeHelper(): ContrastModeHelper = sharedContrastModeHelper

    @JvmStatic
    fun translator(): Translator = TranslationManager.instance

    @JvmStatic
    fun getTranslator(): Translator = TranslationManager.instance

    @JvmStatic
    fun translations(): Translator = TranslationManager.instance

    @JvmStatic
    fun httpClient(): OkHttpClient = AppServices.okHttpClient

    @JvmStatic
    fun preferences(name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getPreferences(name: String): SharedPreferences = preferences(name)

    @JvmStatic
    fun getEventDataCleaner(): EventDataCleaner = EventDataCleaner(ApiClient.sharedDatabase)
}
