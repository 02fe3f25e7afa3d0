/*
 * Shows video call participants in a RecyclerView, where each item is a pair of participant id and
 * display name. Binding sets a click handler and builds the photo address by invoking a
 * reflectively resolved read method with the view model's node URL, event id and a photo id. If
 * the photo fails to load, binding falls back to a label built from the name. Clicks go through
 * the view holder's companion, which checks whether the item is the current user's and launches a
 * coroutine in the view model. Stable ids come from the participant id's hash.
 */
package app

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowVideoCallPaxBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The view model supplies the event state used for photo addresses and the scopes that click
 * handlers launch in. It is private, but the nested holder's companion can still reach it.
 */
class VideoCallPaxAdapter private constructor(
    private val viewModel: PaxViewModel,
    store: ModelStore,
) : RecyclerAdapterBase<Pair<String, String>>(PairDiffCallback()) {

    constructor(viewModel: PaxViewModel) : this(viewModel, StoreProvider.ensureViewModelStore())

    init {
        // Stable ids let RecyclerView match rows across list updates, and getItemId derives them
        // from the participant id.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VideoCallPaxViewHolder
        val pair = getItem(position)

        // The listener is replaced on every bind, so a recycled row reports the pair it shows now
        // and not the one it was first bound to.
        viewHolder.binding.root.setOnClickListener {
            VideoCallPaxViewHolder.onPaxClicked(this, pair, it)
        }

        viewHolder.binding.paxNameImg.apply {
            CheckedUIState.initObj(this)
        }

        val nodeUrl = viewModel.state.event.nodeUrl
        val eid = viewModel.state.event.eid
        // For the pair ("p1", "name"), the photo id is "p1-photo".
        val photoId = pair.first + "-photo"
        // The image address is built by a method looked up reflectively
        val photoUrl = try {
            (ClassRegistry.lookup(
                31 - TextUtils.lastIndexOf("", '0', 0, 0),
                Gravity.getAbsoluteGravity(0, 0).toChar(),
                Color.green(0)
            ) as Class<*>)
                .getMethod("read", String::class.java, String::class.java, String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid, photoId, "photo") as String
        } catch (e: Throwable) {
            // Reflection wraps failures of the invoked method in an exception whose cause is the
            // real error, so that cause is rethrown. Exceptions without a cause are rethrown
            // unchanged.
            throw e.cause ?: e
        }

        // On failure, the name image view is reset and given a label built from the display name
        // in place of the photo.
        ImageLoader.load(photoUrl, viewHolder.binding.paxImg, listener = object : ImageLoader.PaxViewModelState() {
            override fun onLoadingFailed(e: Exception?) {
                super.onLoadingFailed(e)
                CheckedUIState(viewHolder.binding.paxNameImg)
                viewHolder.binding.paxNameImg.text = ChatBotResponse(pair.second)
            }
        })
        // The name text is set on every bind, whatever the photo outcome.
        viewHolder.binding.paxName.text = pair.second
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoCallPaxViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_video_call_pax, parent, false)
        )
    }

    override fun getItemId(position: Int): Long {
        // The id is the String hash of the participant id widened to Long, so the same participant
        // id keeps the same row id across updates.
        return getItem(position).first.hashCode().toLong()
    }

    class PairDiffCallback : ListDiff.BaseDiffCallback<Pair<String, String>>() {
        override fun areItemsTheSame(
            oldItem: Pair<String, String>,
            newItem: Pair<String, String>,
        ): Boolean {
            // Rows count as the same item only when both id and name match, so a changed name
            // makes the diff treat the row as a different item.
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }

        override fun areContentsTheSame(
            oldItem: Pair<String, String>,
            newItem: Pair<String, String>,
        ): Boolean {
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }
    }

    class VideoCallPaxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The binding is created once per holder, so view lookups are not repeated on each bind.
         */
        val binding: RowVideoCallPaxBinding = RowVideoCallPaxBinding.bind(itemView)

        companion object {
            fun onPaxClicked(adapter: VideoCallPaxAdapter, pair: Pair<String, String>, view: View) {

                with(adapter.viewModel) {

                    val paxId = pair.first
                    val paxName = pair.second

                    // Comparing against state.event.pid separates a click on the user's own entry
                    // from a click on another participant.
                    if (state.event.pid == paxId) {
                        // The clicked entry is the current user's own
                        scope.launch(block = PaxViewModelPidLaunch(this, paxId, null))

                    } else {

                        // Other participants launch navigation in viewModelScope, passing the
                        // clicked view with the id and name. The own-entry branch uses the view
                        // model's scope and passes no view.
                        viewModelScope.launch(block = PaxViewModelNavigate(paxId, this, paxName, view, null))
                    }
                }
            }
        }
    }
}
