/*
 * A fragment that only inflates the scanner overlay layout, with no added behaviour.
 */
package com.prirero.android.modules.qrscanner

import androidx.fragment.app.Fragment
import com.prirero.android.R

internal class ScannerOverlayFragment : Fragment(R.layout.fragment_scanner_overlay)
