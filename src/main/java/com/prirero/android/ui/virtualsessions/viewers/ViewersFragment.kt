/*
 * Hosts a Compose participants panel inside a fragment view for a live stream's viewers tab. The
 * panel reads a state holder that the fragment owns. onViewCreated subscribes to the participants
 * of the parent's shared livestream view model and replaces that state on each update, which makes
 * the panel recompose.
 */
package com.prirero.android.ui.virtualsessions.viewers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.LiveStreamViewModel
import com.prirero.android.ui.virtualsessions.model.Participant
import o.ParticipantsPanel
import o.ParticipantsState

/** The viewers tab of a livestream: who is watching, in the participants panel. */
class ViewersFragment : Fragment() {
    /**
     * The holder lives on the fragment instance, not the view. A recreated view first shows the
     * last list it held, until the observer delivers again.
     */
    private val participants = mutableStateOf(ParticipantsState(emptyList<Participant>()))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The panel's callback is an empty lambda, so its events are ignored.
            setContent { ParticipantsPanel(Modifier, participants.value) {} }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val id = requireArguments().getString(LIVE_STREAM_ID_KEY).orEmpty()
        val viewModel = ViewModelProvider(requireParentFragment(), LiveStreamViewModel.Factory(id))[LiveStreamViewModel::class.java]
        // Each list is wrapped in a new ParticipantsState. Observing with viewLifecycleOwner stops
        // updates once the view is destroyed.
        viewModel.participants.observe(viewLifecycleOwner) { participants.value = ParticipantsState(it) }
    }

    companion object {
        private const val LIVE_STREAM_ID_KEY = "ViewersFragment.LIVE_STREAM_ID"

        @JvmStatic
        fun newInstance(liveStreamId: String) = ViewersFragment().apply {
            arguments = bundleOf(LIVE_STREAM_ID_KEY to liveStreamId)
        }
    }
}
