/*
 * Collects video call events and calls the matching fragment method.
 */
package com.prirero.android.ui.videocall

import kotlinx.coroutines.flow.FlowCollector
import o.VideoCallManager as VideoCallViewModel

class VideoCallEventCollector(
  private val fragment: VideoCallFragment
) : FlowCollector<VideoCallViewModel.Event> {
  override suspend fun emit(value: VideoCallViewModel.Event) {
    value.also { value ->
      when {
        value == VideoCallViewModel.UnmuteRequest -> {
          fragment.showUnmuteDialog()
        }
        value == VideoCallViewModel.KickedOut -> {
          fragment.showKickedOut()
        }
        value == VideoCallViewModel.Muted -> {
          fragment.showMuted()
        }
      }
    }
  }
}
