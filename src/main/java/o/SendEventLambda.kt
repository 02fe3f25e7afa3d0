/*
 * Sends the given event by POSTing to a URL built from its nodeUrl and eid, and reports the result
 * as a NetworkResult. The URL comes from a reflective static method call, and an exception raised
 * there reaches the outer catch and becomes an Error.
 */
package o

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class SendEventLambda(private val source: EventRemoteDataSource, private val event: PrireRoEvent) {
    suspend operator fun invoke(): NetworkResult<Any?> {
        return try {
            val api = source.api
            // The node URL and eid come from the event passed in, not from the data source's own
            // event as in the other calls.
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // The URL builder is called reflectively; a wrapped failure is rethrown as its cause.
            val url: String = try {
                (ClassResolver.resolve(
                        32 - ExpandableListView.getPackedPositionType(0L),
                        Drawable.resolveOpacity(0, 0).toChar(),
                        Color.blue(0)
                ) as Class<*>)
                        .getMethod("AudioAttributesImplApi21Parcelizer", String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Both maps passed are empty, so the request carries only what the URL holds.
            val response = api.post(url, emptyMap(), emptyMap())
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
