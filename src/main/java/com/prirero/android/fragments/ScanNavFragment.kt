package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentScanNavBinding

/** The scan nav screen: its layout (camera container, crosshairs, QR images, web view container). */
open class ScanNavFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentScanNavBinding.inflate(inflater, container, false).root
}
