package o

import android.view.View
import android.widget.ProgressBar
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.watkins.R
import stubs.camera.FrameCamera
import stubs.mlkit.ZxingBarcodeScanner

/**
 * The scan screen's view: while its screen is started the camera's frames are read for codes,
 * and each new code read goes to the screen's scan events.
 */
class ScanNavView(private val fragment: ScanNavFragment, private val navDoc: NavDoc?, private val rootView: View) {
    private val barcodeScanner = ZxingBarcodeScanner.getClient()
    private var lastCode: String? = null

    init {
        rootView.findViewById<ProgressBar>(R.id.loading_progressBar)?.visibility = View.GONE
        FrameCamera.bindToLifecycle(rootView.context, fragment) { frame ->
            barcodeScanner.process(frame).addOnSuccessListener { barcodes ->
                val code = barcodes.firstOrNull()?.rawValue
                if (code != null && code != lastCode) {
                    lastCode = code
                    fragment.onCodeScanned(code)
                }
            }
        }
    }

    fun getRootView(): View = rootView
}
