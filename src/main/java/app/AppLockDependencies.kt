package app

import android.content.Context
import android.content.SharedPreferences
import common.ApiClient
import common.MainApplication
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import o.Translator

/**
 * What the app lock screens are built from: the application context, the lock repository, the
 * account database, the translations, the lock preferences, the HTTP client and a scope for
 * their background work.
 */
object AppLockDependencies {
    private val repository by lazy { LockStore() }

    @JvmField
    val scope: CoroutineScope = common.ServiceLocator.applicationScope

    @JvmStatic
    fun context(): Context = MainApplication.context

    @JvmStatic
    fun lockRepository(): LockStore = repository

    @JvmStatic
    fun analytics(): Analytics = Analytics.instance

    @JvmStatic
    fun stringProvider(): Translator = o.TranslationManager.instance

    @JvmStatic
    fun preferences(name: String): SharedPreferences = context().getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun httpClient(): OkHttpClient = ApiClient.sharedClient
}
