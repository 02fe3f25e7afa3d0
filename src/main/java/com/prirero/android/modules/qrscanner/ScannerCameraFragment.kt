package com.prirero.android.modules.qrscanner

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import o.ScannerViewState

internal class ScannerCameraFragment : Fragment() {
    /**
     * Runs in lifecycleScope, so the one-second wait is cancelled when the fragment is destroyed.
     */
    fun startDelayJob() = lifecycleScope.launch { delay(1000) }
    val Flow<ScannerViewState>.ready: Flow<Boolean> get() = map { !it.scanning }
}
