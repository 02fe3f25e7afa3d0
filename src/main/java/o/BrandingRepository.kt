/*
 * Holds branding settings as a string-keyed map in a LiveData holder, taken either from JSON
 * cached in SharedPreferences or from the network through client. refresh runs on AppGlobals.scope
 * and checks the stored refresh time to choose between the cache and a fetch. It then deep-merges
 * the result into the current holder value and saves only fetched branding. client and preferences
 * are lateinit, so they must be assigned before refresh, save or loadFromPrefs run.
 */
package o

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData as MapHolder
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BrandingRepository {
    private const val KEY_BRANDING = "tr.tree.branding"
    private const val KEY_REFRESH_TIMESTAMP = "tr.tree.branding.refresh"
    // One week
    private const val REFRESH_INTERVAL_MILLIS = 604800000L

    lateinit var client: BrandingClient
    lateinit var preferences: SharedPreferences

    val holder = MapHolder<Map<String, Any>>()
    /**
     * Before anything has been posted to holder, this gives an empty map rather than null.
     */
    fun read(): Map<String, Any> = holder.value ?: emptyMap()

    /**
     * Any read or parse failure is logged and gives an empty map; the result is returned only and
     * never stored in holder here.
     */
    fun loadBundled(resources: Resources): Map<String, Any> = try {
        // Raw resource holding the bundled branding JSON
        val inputStream = resources.openRawResource(2131951616)
        ObjectMapperFactory.getObjectMapper().readValue(inputStream, object : TypeReference<Map<String, Any>>() {})
    } catch (ex: Throwable) {
        logError(ex)
        emptyMap()
    }

    fun refresh() {
        AppGlobals.scope.launch {
            // The cached branding is used until its refresh time has passed, then it is fetched again
            var fetched = false
            val freshBranding: Map<String, Any> =
                if (System.currentTimeMillis() < preferences.getLong(KEY_REFRESH_TIMESTAMP, 0))
                    loadFromPrefs()
                else when (val result = withContext(client.ioDispatcher) { fetchBranding(client) }) {
                    is NetworkResult.Success<*> -> (result.data as Map<String, Any>).also { fetched = true }
                    is NetworkResult.Error -> {
                        logError(result.exception)
                        emptyMap()
                    }
                    else -> emptyMap()
                }
            // Fresh branding is merged over the current value instead of replacing it, so a failed
            // fetch passes an empty map as the new side.
            holder.value = merge(read(), freshBranding)
            // Only branding fetched from the network is saved, which pushes the next refresh a week
            // ahead.
            if (fetched) save(freshBranding)
        }
    }

    /**
     * deepMerge runs on the IO dispatcher; if it throws, the old map is returned unchanged and
     * holder keeps its previous branding.
     */
    suspend fun merge(
        oldBranding: Map<String, Any>,
        newBranding: Map<String, Any>
    ): Map<String, Any> = withContext(Dispatchers.IO) {
        try {
            deepMerge(oldBranding, newBranding)
        } catch (ex: Throwable) {
            logError(ex)
            oldBranding
        }
    }

    suspend fun save(branding: Map<String, Any>) = withContext(Dispatchers.IO) {
        try {
            val json = ObjectMapperFactory.getObjectMapper().writeValueAsString(branding)
            // The JSON and the next refresh time, now plus 604800000 ms, are written in one edit
            // so they stay in step; a serialization failure leaves both untouched.
            preferences.edit {
                putString(KEY_BRANDING, json)
                putLong(KEY_REFRESH_TIMESTAMP, System.currentTimeMillis() + REFRESH_INTERVAL_MILLIS)
            }
        } catch (ex: Throwable) {
            logError(ex)
        }
    }

    suspend fun loadFromPrefs(): Map<String, Any> = withContext(Dispatchers.IO) {
        try {
            // Any parse failure, including a missing key, is logged and gives an empty map.
            ObjectMapperFactory.getObjectMapper().readValue(preferences.getString(KEY_BRANDING, "") ?: "", object : TypeReference<Map<String, Any>>() {} )
        } catch (ex: Throwable) {
            logError(ex)
            emptyMap()
        }
    }
}
