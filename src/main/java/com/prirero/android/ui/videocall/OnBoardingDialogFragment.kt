/*
 * Binds the dialog's layout when its view is made, starts both toggles selected, and makes each
 * tap flip its toggle. The join button starts the call's session from the fragment's lifecycle
 * scope. The binding lives only between onViewCreated and onDestroyView.
 */
package com.prirero.android.ui.videocall

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.prirero.android.databinding.DialogVideoCallOnboardingBinding
import com.prirero.watkins.R
import common.ServiceLocator
import common.VideoCallActivity
import kotlinx.coroutines.launch
import o.startSession
import o.TranslationManager
import o.videoCallCoordinator

/**
 * Before a conversation's video call: the camera and the microphone are chosen (both on at
 * first); "join" gets the call's session (startSession) and opens the call with them
 * (NavigateToVideoCall). Cancelling closes the call's activity.
 */
internal class OnBoardingDialogFragment : DialogFragment(R.layout.dialog_video_call_onboarding) {

    private var _binding: DialogVideoCallOnboardingBinding? = null
    /**
     * The !! throws if this is read before onViewCreated or after onDestroyView, so only view-time
     * code may use it.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogVideoCallOnboardingBinding.bind(view)
        // Selected is the starting state of both toggles, and each tap below flips it.
        binding.fabDisableCamera.isSelected = true
        binding.fabMute.isSelected = true
        binding.fabDisableCamera.setOnClickListener { it.isSelected = !it.isSelected }
        binding.fabMute.setOnClickListener { it.isSelected = !it.isSelected }
        binding.join.text = TranslationManager.instance.translate("video_calls.labels.join")
        binding.join.setOnClickListener { join() }
    }

    private fun join() {
        val args = requireArguments()
        // The binding and this dialog are handed to startSession through this object.
        val open = NavigateToVideoCall(binding, this)
        // The fragment's lifecycleScope cancels this call if the dialog is destroyed before it
        // finishes.
        lifecycleScope.launch {
            // A missing session id is passed on as null, while a missing conversation id becomes
            // an empty string.
            ServiceLocator.videoCallCoordinator().startSession(
                args.getString(VideoCallActivity.SESSION_ID_KEY),
                args.getString(VideoCallActivity.CONVERSATION_ID_KEY).orEmpty(),
                open,
            )
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The activity is null once the fragment is detached, and then nothing is finished.
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the dialog holding on to views that have been destroyed.
        _binding = null
    }

}
