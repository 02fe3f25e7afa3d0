/*
 * Navigation callback that records the onboarding toggle states into the given Bundle and
 * navigates to the video call screen.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.databinding.DialogVideoCallOnboardingBinding
import com.prirero.watkins.R

internal class NavigateToVideoCall(
  private val binding: DialogVideoCallOnboardingBinding,
  private val fragment: OnBoardingDialogFragment
) : (Bundle) -> Unit {
  /**
   * The caller's bundle is mutated in place; each flag is the selected state of its toggle button.
   */
  override fun invoke(args: Bundle) {
    args.apply {
      putBoolean("VideoCallFragment.START_WITH_VIDEO", binding.fabDisableCamera.isSelected)
      putBoolean("VideoCallFragment.START_WITH_AUDIO", binding.fabMute.isSelected)
    }

    NavHostFragment.findNavController(fragment)
      .navigate(R.id.to_fragment_video_call, args, null, null)
  }
}
