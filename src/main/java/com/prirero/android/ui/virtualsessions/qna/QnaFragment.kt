/*
 * Lists a live stream's Q&A questions, fed by the livestream view model its parent fragment owns.
 * newInstance stores the stream id in the arguments, and onViewCreated reads it back, binds the
 * list and subscribes, updating the empty text on each new list.
 */
package com.prirero.android.ui.virtualsessions.qna

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.Defaults
import app.LiveStreamViewModel
import com.prirero.android.databinding.FragmentQnaBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.watkins.R
import o.QuestionListAdapter

/** The Q&A tab of a livestream: the questions asked, from its screen's view model. */
class QnaFragment : CoreFragment(R.layout.fragment_qna) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentQnaBinding.bind(view)
        val id = requireArguments().getString(LIVE_STREAM_ID_KEY).orEmpty()
        // The view model is owned by the parent fragment, so sibling tabs asking for this class
        // share one instance. The factory builds it only when none exists yet.
        val viewModel = ViewModelProvider(requireParentFragment(), LiveStreamViewModel.Factory(id))[LiveStreamViewModel::class.java]
        val adapter = QnaAdapterFactory().invoke() as QuestionListAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The answering-now block is hidden here and never shown again.
        binding.answeringNow.root.visibility = View.GONE
        binding.emptyView.text = Defaults.strings().get("qna.empty")
        viewModel.questions.observe(viewLifecycleOwner) { questions ->
            adapter.submitList(questions)
            // The empty text is toggled on every update, so it reappears when the list shrinks
            // back to zero questions.
            binding.emptyView.visibility = if (questions.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val LIVE_STREAM_ID_KEY = "QnaFragment.LIVE_STREAM_ID"

        @JvmStatic
        fun newInstance(liveStreamId: String) = QnaFragment().apply {
            // The id is read back under the same key in onViewCreated.
            arguments = bundleOf(LIVE_STREAM_ID_KEY to liveStreamId)
        }
    }
}
