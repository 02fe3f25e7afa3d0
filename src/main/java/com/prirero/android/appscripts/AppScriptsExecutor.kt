package com.prirero.android.appscripts

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import common.ApiClient
import common.AppLog
import common.ServiceLocator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The app-script engine. A script (its path and params) runs as a JSON POST of its params to its
 * path, resolved against the backend base URL, through the shared request client; the JSON answer
 * comes back as text, read as a type, or to a callback. The program holds one instance
 * (ServiceLocator.appScriptsExecutor()).
 */
class AppScriptsExecutor(
    private val client: ApiClient = ApiClient.shared,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val scope: CoroutineScope = ServiceLocator.applicationScope
) {
    /** Gets a script's answer, or its failure (the swipe actions pass only a failure handler). */
    fun interface Callback {
        fun onError(error: Throwable)

        fun onSuccess(answer: String) {}
    }

    /** Runs the script; a failure is logged. */
    fun executeAppScript(info: AppScriptInfo): Job =
        executeAppScript(info, Callback { AppLog.error(it, "app script failed: ${info.jsPath}") })

    fun executeAppScript(path: String, params: Map<String, Any?>): Job =
        executeAppScript(AppScriptInfo(path, params))

    /** An action as its map ({"path", "params"}), as rows and blocks hold it. */
    fun executeAppScript(action: Map<String, Any?>): Job =
        executeAppScript(ObjectMapperFactory.getObjectMapper().convertValue(action, AppScriptInfo::class.java))

    /** An action as its JSON ({"path", "params"}), as a swipe action holds it. */
    fun executeAppScript(action: JsonNode?, callback: Callback): Job =
        executeAppScript(ObjectMapperFactory.getObjectMapper().convertValue(action, AppScriptInfo::class.java), callback)

    /** Runs the script on the app's scope; the callback gets the answer or the failure there. */
    fun executeAppScript(info: AppScriptInfo, callback: Callback): Job = scope.launch {
        val answer = try {
            run(info)
        } catch (e: Exception) {
            callback.onError(e)
            return@launch
        }
        callback.onSuccess(answer)
    }

    /** The script's answer read as T. */
    inline fun <reified T> executeAppScriptFlow(info: AppScriptInfo): Flow<T> =
        executeAppScriptFlow(info, jacksonTypeRef<T>())

    fun <T> executeAppScriptFlow(info: AppScriptInfo, type: TypeReference<T>): Flow<T> = flow {
        val answer = run(info)
        // A flow of String hands on the answer's text, which its collector decodes (NoteParentFlow).
        @Suppress("UNCHECKED_CAST")
        emit(if (type.type == String::class.java) answer as T else ObjectMapperFactory.getObjectMapper().readValue(answer, type))
    }

    /** Posts the script's params to its path and returns the answer's text; a failed status throws. */
    suspend fun run(info: AppScriptInfo): String = client.request("POST", info.jsPath, info.params)
}
