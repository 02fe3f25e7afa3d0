package core

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import o.EventApi
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The request client's form side (`ApiClient.converter()`): the event API that sends URL-encoded
 * forms and the context the requests run in. A response becomes its body, or an error with the
 * server's message and status; a thrown failure an error without a status.
 */
class RequestConverter(private val apiProvider: () -> EventApi, val context: CoroutineContext) {
    val api: EventApi get() = apiProvider()

    suspend fun send(request: suspend EventApi.() -> Response<Any>): NetworkResult<Any?> = try {
        val response = api.request()
        if (response.isSuccessful) NetworkResult.Success(response.body())
        else NetworkResult.Error(IOException(response.errorBody()?.string()), response.code())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }

    @Suppress("UNCHECKED_CAST")
    fun fields(form: Map<*, *>): Map<String, Any?> = form as Map<String, Any?>
}

/** The PUT of a form to a URL built by a hidden class (`writeWithReflectionA`). */
class PutFormRequestLambda(
    private val completion: Continuation<*>?,
    private val converter: RequestConverter,
    private val url: String,
    private val form: Map<*, *>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = converter.send { putForm(url, converter.fields(form)) }
}

/** The GET of a form's values as the query of a URL built by a hidden class (`writeWithReflectionB`). */
class GetFormRequestLambda(
    private val completion: Continuation<*>?,
    private val converter: RequestConverter,
    private val url: String,
    private val form: Map<*, *>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = converter.send { getForm(url, converter.fields(form)) }
}

/** The POST of a form to a URL built by a hidden class (`writeWithReflectionC`). */
class PostFormRequestLambda(
    private val completion: Continuation<*>?,
    private val converter: RequestConverter,
    private val url: String,
    private val form: Map<*, *>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = converter.send { postForm(url, converter.fields(form)) }
}
