package com.prirero.android.fragments.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.databinding.FragmentSyncBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.watkins.R
import o.ActivationViewModel
import o.SplashScreen
import shared.DialogHelper

/**
 * The sync screen: the splash with its loading view, shown while the event of an activation code
 * is fetched (as an invitation or opened from the event list, as SyncParams says) by its view model
 * ([ActivationViewModel]), whose errors it shows. The fetch itself (the activation request) has no
 * plain path in the first commit.
 */
class SyncFragment : CoreFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSyncBinding.inflate(inflater, container, false).root

    /** The splash that this screen's layout shows while it syncs. */
    var splashScreen: SplashScreen? = null
        private set

    /** The screen's view (its splash), which a refresh broadcast redraws. */
    val _navView: SplashScreen? get() = splashScreen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        splashScreen = SplashScreen(this, view)
        // At the app's start there is no code to sync: after the splash the app goes on to the event
        // list, which nothing leads back from (the back stack is cleared as the sync screen's error
        // way to it does).
        if (activationCode == null) view.post {
            if (isAdded) findNavController().navigate(EventListFragment.directions(false),
                NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
        } else {
            val model = ViewModelProvider(this, ActivationViewModel.Factory(arguments))[ActivationViewModel::class.java]
            model.eventLiveData.observe(viewLifecycleOwner) { event -> if (event is ErrorSync) showErrorDialog(event) }
        }
    }

    /** The activation's error; its button leads back to where the code came from. */
    private fun showErrorDialog(error: ErrorSync) {
        val back = SyncErrorNavigateBack(requireArguments().getBoolean(ARG_OPENED_FROM_EVENT_LIST), this)
        DialogHelper.showError(childFragmentManager, error.code, error.messageKey, null) { _, _ -> back() }
    }

    override fun onDestroyView() {
        splashScreen?.onDestroyView()
        splashScreen = null
        super.onDestroyView()
    }

    /** The activation code of the event this screen syncs. */
    val activationCode: String?
        get() = arguments?.getString(ARG_CODE)

    companion object {
        const val ARG_CODE = "activation_code_arg"
        const val ARG_OPENED_FROM_EVENT_LIST = "sync_opened_from_event_list"
        const val ARG_INVITATION = "sync_invitation"

        /** The way to the sync screen for [code], with the flags [params] holds and [extras]. */
        @JvmStatic
        fun create(code: String, params: SyncParams, extras: Bundle?): NavDirections {
            val arguments = bundleOf(
                ARG_CODE to code,
                ARG_OPENED_FROM_EVENT_LIST to params.isOpenedFromTheEventList(),
                ARG_INVITATION to params.isInvitation())
            if (extras != null) arguments.putAll(extras)
            return object : NavDirections {
                override val actionId: Int = R.id.to_fragment_sync
                override val arguments: Bundle = arguments
            }
        }

        @JvmStatic
        fun createDirections(code: String, params: SyncParams, extras: Bundle?): NavDirections = create(code, params, extras)

        @JvmStatic
        fun createNavigation(code: String, params: SyncParams, extras: Bundle?): NavDirections = create(code, params, extras)
    }
}
