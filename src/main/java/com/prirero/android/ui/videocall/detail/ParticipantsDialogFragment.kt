package com.prirero.android.ui.videocall.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.VideoCallPaxAdapter
import o.CardDetailsViewModel

/**
 * The video call's participants (the call screen's participants button, `to_dialog_pax_list`): the
 * business card details' participants, "you" first, in the first commit's VideoCallPaxAdapter. Its
 * view model comes through this package's store and factory providers. It closes once a document
 * is about to open.
 */
class ParticipantsDialogFragment : DialogFragment() {
    private val viewModel: CardDetailsViewModel by createViewModelLazy(
        CardDetailsViewModel::class,
        storeProducer = ViewModelStoreProvider(FragmentProvider(this)),
        factoryProducer = ViewModelFactoryProvider(FragmentProvider(this), this),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = VideoCallPaxAdapter(viewModel)
        viewModel.recipients.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // the event carries no value (null)
        viewModel.parser.observe(viewLifecycleOwner, Observer<Unit?> { dismiss() })
        return RecyclerView(inflater.context).apply {
            id = com.prirero.watkins.R.id.list
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}
