/*
 * Builds one data repository from an HTTP client, coroutine scope and context, and exposes it
 * through companion accessors. Creating a provider registers it as the shared instance, so
 * getRepository works only after a constructor call. resetRepositories clears cached data on every
 * held repository.
 */
package o

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

class RepositoryProvider(okHttpClient: OkHttpClient, scope: CoroutineScope, context: Context) {

    companion object {

        /**
         * Created on first getObjectMapper call and then shared by all callers.
         */
        private val mapper by lazy { jacksonObjectMapper() }

        /**
         * Holds the most recently constructed provider; each new construction replaces the
         * previous one.
         */
        private var instance: RepositoryProvider? = null

        fun getObjectMapper(): ObjectMapper {
            return mapper
        }

        /** Returns the shared repository; fails if no provider has been set up yet. */
        fun getRepository(): DataRepository {
            return instance?.repository ?: throw IllegalStateException(
                "You have to setup the repository before accessing it using " +
                        "setup(context) method."
            )
        }
    }

    val repository = DataRepository(context, scope, okHttpClient)
    private val repositories = HashMap<String, DataRepository>()

    init {
        // Runs after the repository property is initialised, so getRepository never sees a
        // provider without its repository.
        instance = this
    }

    fun resetRepositories() {
        // Cached data is cleared before reset, for the main repository and then for each entry in
        // the map.
        repository.cachedData = null
        repository.reset()
        repositories.values.forEach {
            it.cachedData = null
            it.reset()
        }
    }
}
