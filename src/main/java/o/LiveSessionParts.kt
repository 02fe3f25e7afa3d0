package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Participant
import com.prirero.android.utils.ObjectMapperFactory
import common.ApiClient

/*
 * Names that the live stream's request functions, its question input's and Q&A's compiled pieces
 * and the viewers list call.
 */

/** Where a live-stream repository keeps the stream's tokens ([read] and [write] in TokenRead/WriteCoroutine). */
interface TokenStoreProvider {
    fun tokenStore(): TokenStore
}

/** The tokens of a stream's URLs: [read] the one for a URL with the viewer's auth token, [write] them back. */
interface TokenStore {
    suspend fun read(url: String, authToken: String): String?

    suspend fun write()
}

/** A composition state as the compiled question input reads it (`get()`) and writes it (`set()`). */
typealias ReadableState<T> = State<T>

typealias BooleanCallback<T> = MutableState<T>

fun <T> State<T>.get(): T = value

fun <T> MutableState<T>.set(value: T) {
    this.value = value
}

/** A dimension to set on a constrain scope. */
class PendingUpdate(val state: ComposerUpdateValueState, val dimension: Dimension)

/** The dimension that spreads between the constraints. */
object EndGroupInstance {
    fun create(): Dimension = Dimension.fillToConstraints
}

typealias LayoutReference = ConstrainedLayoutReference

typealias LayoutAnchorRef = ConstrainedLayoutReference

val ConstrainedLayoutReference.leadingAnchor: ConstraintLayoutBaseScope.VerticalAnchor get() = start
val ConstrainedLayoutReference.upperAnchor: ConstraintLayoutBaseScope.HorizontalAnchor get() = top
val ConstrainedLayoutReference.lowerAnchor: ConstraintLayoutBaseScope.HorizontalAnchor get() = bottom

/** The node's content requests for the current event ([ContentRepository]), over the app's request client. */
class ContentApi(private val client: ApiClient) {
    /** The open event, or none. */
    val event: PrireRoEvent? get() = if (client.hasEvent()) client.event else null

    companion object {
        /** A GET of [url]: its content items (each a key and its options). */
        @JvmStatic
        suspend fun fetch(api: ContentApi, url: String): NetworkResult<List<Map<String, Any>>> = try {
            NetworkResult.Success(
                ObjectMapperFactory.objectMapper().readValue(
                    api.client.request("GET", url),
                    object : TypeReference<List<Map<String, Any>>>() {},
                )
            )
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}

object ContentApiFactory {
    fun create(): ContentApi = ContentApi(ApiClient.shared)
}

/** A list adapter whose [items] the differ keeps; [submit] hands it a new list. */
abstract class AbstractItemAdapter<T, VH : RecyclerView.ViewHolder>(callback: DiffUtil.ItemCallback<T>) :
    RecyclerView.Adapter<VH>() {
    val items = Items(AsyncListDiffer(this, callback))

    class Items<T>(private val differ: AsyncListDiffer<T>) {
        val list: List<T> get() = differ.currentList

        fun submit(list: List<T>?) = differ.submitList(list)
    }

    fun submit(list: List<T>?) = items.submit(list)

    override fun getItemCount(): Int = items.list.size
}

/** Participants are the same by pid; their rows change when any value does. */
class ParticipantDiffCallback : DiffUtil.ItemCallback<Participant>() {
    override fun areItemsTheSame(oldItem: Participant, newItem: Participant) = oldItem.pid == newItem.pid

    override fun areContentsTheSame(oldItem: Participant, newItem: Participant) = oldItem == newItem
}

/** The viewers list's host, which a tap on a participant goes to. */
typealias ParticipantsViewModel = ParticipantHost
