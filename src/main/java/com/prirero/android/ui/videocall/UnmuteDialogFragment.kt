/*
 * Dialog asking the user to unmute in a video call. Its texts come from TranslationManager, and
 * onStart sets the window to three quarters of screen width. Unmute passes a fresh DialogResult
 * back to the previous back stack entry under "UNMUTE_ACTION" and then dismisses. Cancel just
 * dismisses.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.databinding.DialogVideoCallUnmuteBinding
import com.prirero.watkins.R
import o.TranslationManager

internal class UnmuteDialogFragment : DialogFragment(R.layout.dialog_video_call_unmute) {

    private var _binding: DialogVideoCallUnmuteBinding? = null
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = DialogVideoCallUnmuteBinding.bind(view)

        val t = TranslationManager.instance

        binding.title.text = t.translate("video_calls.unmute_modal.title")

        binding.subtitle.text = t.translate("video_calls.unmute_modal.hint")

        binding.unmute.text = t.translate("video_calls.unmute")

        binding.cancel.text = t.translate("video_calls.dismiss.cancel_action")

        binding.unmute.setOnClickListener {
            // A new DialogResult is created per click, so each tap gives a distinct value; with no
            // previous back stack entry, nothing is stored.
            NavHostFragment.findNavController(this)
                .previousBackStackEntry?.savedStateHandle
                ?.set("UNMUTE_ACTION", DialogResult())

            // Dismiss comes after the result is set.
            this.dismiss()
        }

        binding.cancel.setOnClickListener {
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

        binding.unmute.setOnClickListener(null)
        binding.cancel.setOnClickListener(null)

        _binding = null
    }
}
