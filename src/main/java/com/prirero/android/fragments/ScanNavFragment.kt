package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.watkins.R
import o.PrireRoUri
import o.ScanNavView
import o.TemplateHelper

/**
 * The scan nav screen (scan_nav): its layout (camera container, crosshairs, QR images, web view
 * container) and its view, which reads codes from the camera; a code read runs the doc's scan
 * events, whose targets get the code as {{code}}.
 */
open class ScanNavFragment : NavFragment<NavDoc, ScanNavView>() {
    @JvmField
    protected var isActivationScanFragment = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_scan_nav)
        navView = ScanNavView(this, navDoc, rootView)
        return rootView
    }

    internal fun onCodeScanned(code: String) = runScanEvents(code)

    protected open fun runScanEvents(code: String) {
        navDoc?.navEventSpecs?.filter { it.type == NavEvent.NavEventType.Scan }?.forEach { event ->
            event.target?.let { PrireRoUri.parse(TemplateHelper.render(it, "code", code)).createFunction().execute(this) }
        }
    }

    companion object {
        const val TAG = "ScanNavFragment"
    }
}
