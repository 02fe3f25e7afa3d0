package o

import android.os.Bundle
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Response
import okhttp3.ResponseBody

// The names the first commit's login request (LoginRequestCoroutine, ResponseCoroutine,
// RequestHelper) reaches its client, its collector and its analytics hand-off by.

/** A requests' client's base: the dispatcher its requests run on, and the reading of their answers. */
open class BaseRepository {
    open val ioDispatcher: CoroutineDispatcher get() = Dispatchers.IO

    /** A successful answer's body through [parser]; any other answer is an [IOException] with its code. */
    fun <T> handleResponse(response: Response, parser: (ResponseBody) -> T): T = response.use {
        if (!it.isSuccessful) throw IOException("HTTP " + it.code)
        parser(it.body ?: throw IOException("no body"))
    }
}

/** Takes the results a login request emits (Loading, then its one Success or Error), in order. */
interface `CompositionLocalsKt$LocalPointerIconService$1`<T> {
    suspend fun read(value: T)
}

/** Takes the events an analytics connector hands back (the "_ae" of a logged event). */
interface EventReceiver {
    fun onEvent(name: String, params: Bundle?)
}

interface Contract {
    interface Analytics {
        /** An analytics backend: the connector that events are logged to. */
        interface Backend {
            val connector: AnalyticsReporter
        }
    }
}
