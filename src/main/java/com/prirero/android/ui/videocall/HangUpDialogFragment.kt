/*
 * Hang-up confirmation dialog for a video call. It fills its texts from the string lookup and
 * sizes its window in onStart. Confirming marks the call state inactive, starts the view model's
 * leave on that model's own scope, and finishes the hosting task. Cancelling only dismisses the
 * dialog.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.DialogVideoCallHangUpBinding
import com.prirero.watkins.R
import kotlinx.coroutines.launch
import o.AppComponents
import o.CallRepository
import o.TaskFinisher

internal class HangUpDialogFragment : DialogFragment(R.layout.dialog_video_call_hang_up) {

    private var _binding: DialogVideoCallHangUpBinding? = null
    /**
     * Only valid between onViewCreated and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = DialogVideoCallHangUpBinding.bind(view)

        val t = AppComponents.stringLookup()

        binding.title.text = t["video_calls.dismiss.title"]

        binding.subtitle.text = t["video_calls.dismiss.message"]

        binding.hangUp.text = t["video_calls.dismiss.confirm_action"]

        binding.stay.text = t["video_calls.dismiss.cancel_action"]

        // Nothing happens on confirm unless the hosting activity is a TaskFinisher.
        binding.hangUp.setOnClickListener {
            (activity as? TaskFinisher)?.let { finisher ->
                val repository = CallRepository.getInstance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                // The call is flagged inactive before leave is started and before the task is torn
                // down.
                repository.callState.active = false

                val viewModel = AppComponents.videoCallViewModel()
                // Leave runs on the view model's scope and dispatcher, not this fragment's
                // lifecycle, and is not awaited before finishing the task.
                viewModel.scope.launch(viewModel.dispatcher) {
                    viewModel.leave()
                }

                finisher.finishAndRemoveTask()
            }
        }

        binding.stay.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.let { d ->
            val w = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()

            d.window?.setLayout(w, WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Listeners are cleared while the binding is still non-null; after _binding is nulled, the
        // binding getter would throw.
        binding.hangUp.setOnClickListener(null)
        binding.stay.setOnClickListener(null)

        _binding = null
    }
}
