package common

import android.content.Context
import android.content.SharedPreferences
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.ContrastModeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import o.TranslationManager
import o.Translator
import okhttp3.OkHttpClient

/**
 * The app's one service locator: the callers of the other holder names (AppServices, Injector,
 * AppComponents, ...) are pointed here. It hands on to the existing classes; MainApplication
 * sets it up.
 */
object ServiceLocator {
    /** One failing child does not cancel its siblings. */
    @JvmStatic
    val applicationScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val sharedContrastModeHelper: ContrastModeHelper by lazy { ContrastModeHelper() }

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
    fun httpClient(): OkHttpClient = ApiClient.sharedClient

    @JvmStatic
    fun preferences(name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getPreferences(name: String): SharedPreferences = preferences(name)

    private val sharedAppScriptsExecutor: AppScriptsExecutor by lazy { AppScriptsExecutor() }

    /** The app-script engine; every holder of it hands on to this one instance. */
    @JvmStatic
    fun appScriptsExecutor(): AppScriptsExecutor = sharedAppScriptsExecutor

    @JvmStatic
    fun defaultExecutor(): AppScriptsExecutor = sharedAppScriptsExecutor

    @JvmStatic
    fun getAppScriptsExecutor(): AppScriptsExecutor = sharedAppScriptsExecutor

    @JvmStatic
    fun getEventDataCleaner(): EventDataCleaner = EventDataCleaner(ApiClient.sharedDatabase)
}
