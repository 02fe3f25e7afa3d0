package com.prirero.android.ui.virtualsessions.viewers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.LiveStreamViewModel

/** The viewers tab of a livestream: who is watching, one name a line. */
class ViewersFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val id = requireArguments().getString(LIVE_STREAM_ID_KEY).orEmpty()
        val viewModel = ViewModelProvider(requireParentFragment(), LiveStreamViewModel.Factory(id))[LiveStreamViewModel::class.java]
        viewModel.participants.observe(viewLifecycleOwner) { participants ->
            (view as TextView).text = participants.joinToString("\n") { it.participant.orEmpty() }
        }
    }

    companion object {
        private const val LIVE_STREAM_ID_KEY = "ViewersFragment.LIVE_STREAM_ID"

        @JvmStatic
        fun newInstance(liveStreamId: String) = ViewersFragment().apply {
            arguments = bundleOf(LIVE_STREAM_ID_KEY to liveStreamId)
        }
    }
}
