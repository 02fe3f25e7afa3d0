/*
 * Forwards pinch-to-zoom events from a session web view to its screen. The toolbar is shown while
 * a zoom is in progress, and a double tap turns on immersive mode and notifies the view model.
 */
package com.prirero.android.ui.virtualsessions

import com.prirero.android.databinding.FragmentVirtualSessionBinding

import common.PinchToZoomWebViewCallback
import common.onActivityImmersiveMode
import common.setVisible

class VirtualSessionFragmentCallback(
    private val binding: FragmentVirtualSessionBinding,
    private val fragment: VirtualSessionFragment
) : PinchToZoomWebViewCallback {

    override fun pinchToZoomInProgress(zoomInProgress: Boolean) = binding.toolbar.setVisible(zoomInProgress)

    /**
     * No focus handling is needed here.
     */
    override fun clearFocusNextFrame() = Unit

    override fun doubleTapDetectedCanPinchZoom() {
        onActivityImmersiveMode(fragment.activity, true)
        fragment.viewModel.pinchToZoomEnabled()
    }

}
