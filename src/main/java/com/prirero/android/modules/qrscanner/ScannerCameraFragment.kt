package com.prirero.android.modules.qrscanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prirero.android.databinding.FragmentScannerCameraBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import o.Scan
import o.ScannerViewModel
import o.ScannerViewState
import stubs.camera.FrameCamera
import stubs.mlkit.ZxingBarcodeScanner

internal class ScannerCameraFragment : Fragment() {
    private var viewModel: ScannerViewModel? = null
    private val barcodeScanner = ZxingBarcodeScanner.getClient()

    /** The view model the camera hands the codes it reads to. */
    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentScannerCameraBinding.inflate(inflater, container, false).root

    /** While the view is started, each camera frame is read while the scan page is active; a code read is dispatched as a scan. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FrameCamera.bindToLifecycle(requireContext(), viewLifecycleOwner) { frame ->
            val model = viewModel ?: return@bindToLifecycle
            if (!model.scanActive.value) return@bindToLifecycle
            barcodeScanner.process(frame).addOnSuccessListener { barcodes ->
                barcodes.firstOrNull()?.rawValue?.let { model.dispatch(Scan(it)) }
            }
        }
    }

    /**
     * Runs in lifecycleScope, so the one-second wait is cancelled when the fragment is destroyed.
     */
    fun startDelayJob() = lifecycleScope.launch { delay(1000) }
    val Flow<ScannerViewState>.ready: Flow<Boolean> get() = map { !it.scanning }
}
