/*
 * Shows call participants as a two-column grid of video tiles in a RecyclerView. Tiles are filled
 * in only when scrolling settles: the scroll listener calls bindVisibleItems, which sets the
 * shared isBinding flag and rebinds the holders on screen. While the flag is false, each holder's
 * bind returns early. A bound holder adds itself as a listener on its participant's state and
 * updates its name, mic icon, speaking indicator and initials from the callbacks. Detaching or
 * recycling a tile clears its video container and removes the holder from the playback controller.
 */
package o

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallSingleBinding
import com.prirero.watkins.R
import java.util.concurrent.atomic.AtomicBoolean

class VideoCallAdapter private constructor(
    private val repository: CallRepository,
    private val playback: PlaybackController,
) : RecyclerAdapterBase<CallParticipant, VideoCallAdapter.VideoCallViewHolder>(VideoCallAdapter.ParticipantDiffCallback()) {

    /**
     * Set only between onAttachedToRecyclerView and onDetachedFromRecyclerView, so
     * bindVisibleItems does nothing when it is null.
     */
    private var recyclerView: RecyclerView? = null
    private val conversationLabel = Services.localization()
        .getString("conversation_nav.details.you")

    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
    private val scrollListener: RecyclerView.OnScrollListener
    /**
     * Shared by every holder: bind returns early while this is false. It is reset to false when
     * the adapter is detached.
     */
    @JvmField
    val isBinding = AtomicBoolean(false)

    /**
     * Items count as the same by equality, and their contents match when contentKey matches, so a
     * participant whose contentKey changes is redrawn in place.
     */
    class ParticipantDiffCallback : DiffSupport.BaseDiffCallback<CallParticipant>() {
        override fun areItemsTheSame(oldItem: CallParticipant, newItem: CallParticipant): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: CallParticipant, newItem: CallParticipant): Boolean = oldItem.contentKey() == newItem.contentKey()
    }

    init {
        setHasStableIds(true)
        // The scroll listener acts only when scrolling becomes idle, which is when the visible
        // tiles get bound.
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Logger.log("state: $newState")

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> bindVisibleItems()
                }
            }
        }
        // Position 0 spans both columns, and so does the last item when the position before it is
        // a multiple of 4. With 6 items, 0 is full width, 1 to 4 are paired and 5 is full width (4
        // % 4 == 0 and 6 - 5 == 1).
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = when {
                position == 0 -> 2
                isFullRowPosition(position - 1) -> 2
                else -> 1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCallViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_single, parent, false)
        // Each tile is half the parent's width. Its video container's maximum height is half the
        // parent's inner height minus 1dp. For example, a height of 1000, no padding and a density
        // of 3 gives 500 - 3 = 497.
        view.layoutParams.width = (parent.width / 2)

        return VideoCallViewHolder(view).apply {
            val layoutParams = binding.videoContainer.layoutParams
            (layoutParams as? ContainerLayout.Params)?.let {
                it.maxHeight = ((parent.height - parent.paddingBottom - parent.paddingTop) / 2 - (Resources.getSystem().displayMetrics.density * 1.0f).toInt())
            }
        }
    }

    override fun onBindViewHolder(holder: VideoCallViewHolder, position: Int) {
        holder.item = getItem(position)
        holder.bind()
    }

    /**
     * A tile that leaves the window drops its video views and stops receiving playback callbacks.
     * onViewRecycled does the same.
     */
    override fun onViewDetachedFromWindow(holder: VideoCallViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.videoContainer.removeAllViews()
        holder.outer.playback.removeListener(holder)
    }

    override fun onViewRecycled(holder: VideoCallViewHolder) {
        super.onViewRecycled(holder)
        holder.binding.videoContainer.removeAllViews()
        holder.outer.playback.removeListener(holder)
    }

    /**
     * The stable id is derived from the participant key's hash, as setHasStableIds(true) requires.
     */
    override fun getItemId(position: Int): Long = getItem(position).key.hashCode().toLong()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup
        this.recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = null
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = null
        // Clearing the flag means no tile binds until the next idle scroll state on a new
        // RecyclerView.
        isBinding.set(false)
    }

    private fun bindVisibleItems() {
        val recyclerView = this@VideoCallAdapter.recyclerView ?: return
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        // The range starts at the first fully visible tile but ends at the last partly visible
        // one, so a partly visible trailing tile is also bound.
        val lastPosition = layoutManager.findLastVisibleItemPosition()

        Logger.log("first: $firstPosition, last: $lastPosition")
        // Binding turns on only when the first completely visible position is 0 or above. A value
        // of -1 (none fully visible) leaves every tile unbound.
        isBinding.set(firstPosition >= 0)
        if (isBinding.get()) {
            Logger.log("binding")
            for (position in firstPosition..lastPosition) {
                // An exception while binding one position is swallowed, so the loop goes on to the
                // rest.
                try {
                    val holder = recyclerView.findViewHolderForAdapterPosition(position)
                    (holder as? VideoCallViewHolder)?.bind()
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
    }

    /**
     * True only for a position that is a multiple of 4 and is second to last. Zero items always
     * give false.
     */
    private fun isFullRowPosition(position: Int) =
        itemCount != 0 && position % 4 == 0 && (itemCount - (position + 1) == 1)

    inner class VideoCallViewHolder(view: View) :
        RecyclerView.ViewHolder(view),
        PlaybackController.Listener {

        var item: CallParticipant? = null
        val binding: RowVideoCallSingleBinding = RowVideoCallSingleBinding.bind(view)
        val outer get() = this@VideoCallAdapter

        fun bind() {
            // Skipped until the scroll listener has allowed binding, so tiles created mid-scroll
            // stay empty.
            if (!isBinding.get())
                return

            itemView.setOnClickListener { repository.tiles.refresh() }
            item?.let { item ->
                outer.playback.removeListener(this)

                binding.name.text = when {
                    item.isSelf -> conversationLabel
                    else -> item.displayName
                }

                CallParticipant.bindVideo(item, binding.videoContainer)
                // The holder registers for this participant's stream, so the callbacks below keep
                // the tile up to date after the first bind.
                item.state.addListener(this, item.streamId)
                bindState(item)
            }
        }

        private fun bindState(item: CallParticipant) {
            val statusIconRes = when {
                // A resource id of 0 means no start drawable. A muted mic also clears the active
                // indicator, as if the volume were zero.
                item.isMicEnabled() -> 0
                else -> {
                    onVolumeChanged(0f)
                    R.drawable.ic_mic_off_mini
                }
            }

            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(statusIconRes, 0, 0, 0)

            // Initials stand in for the participant when there is no video.
            val showAvatar = !item.hasVideo()
            binding.shortName.visibleInvisible = showAvatar
            binding.shortName.text = item.initials
        }

        override fun onVolumeChanged(volume: Float) {
            binding.active.visibleInvisible = volume != 0f
        }

        override fun onSpeakingChanged(speaking: Boolean) {
            // The initials are hidden while the participant is speaking and shown again when they
            // stop.
            binding.shortName.visibleInvisible = !speaking
        }

        override fun onMicChanged(micEnabled: Boolean) {
            val statusIcon = when {
                micEnabled -> 0
                else -> {
                    onVolumeChanged(0f)
                    R.drawable.ic_mic_off_mini
                }
            }

            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(statusIcon, 0, 0, 0)
        }
    }

    /**
     * Uses the playback controller from Services as the default.
     */
    constructor(repository: CallRepository) : this(repository, Services.playbackController())
}
