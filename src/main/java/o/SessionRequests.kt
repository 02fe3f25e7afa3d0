package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult
import common.ApiClient

/** A request of the document session: run it with invoke(), which decodes the answer as T. */
class SessionRequest<T>(private val method: String, private val path: String, private val body: Map<String, Any>?,
                        private val type: TypeReference<T>) {
    suspend operator fun invoke(): NetworkResult<T> = try {
        NetworkResult.Success(ApiClient.mapper().readValue(ApiClient.shared.request(method, path, body), type))
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}

/** Fetches the document at path (the session names the event it belongs to). */
inline fun <reified T> FetchByIdCoroutine(session: SessionHolder.Session, path: String): SessionRequest<T> =
    SessionRequest("GET", path, null, object : TypeReference<T>() {})

/** Posts the fields to path as the session's form. */
inline fun <reified T> PostFormContinuation(session: SessionHolder.Session, path: String, fields: Map<String, Any>): SessionRequest<T> =
    SessionRequest("POST", path, fields, object : TypeReference<T>() {})
