/*
 * Runs a fingerprint prompt on top of the event lock screen. Each resume starts a scan with a new
 * callback and cancellation signal, and each pause cancels it. A match closes the dialog and tells
 * the parent lock screen. An error or the password button only closes it, leaving the code field.
 */
package com.prirero.android.lock.event.show

import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.prirero.watkins.R
import o.FingerprintCallback

/**
 * Asks for a fingerprint over the event lock screen; an error or the password button falls back to
 * the code.
 */
class EventFingerprintDialog : DialogFragment(), FingerprintCallback.AuthListener {
    private var callback: FingerprintCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_fingerprint, container, false)
        // Closing the prompt falls back to the code.
        view.findViewById<Button>(R.id.fingerprint_use_password).setOnClickListener { dismissAllowingStateLoss() }
        return view
    }

    override fun onResume() {
        super.onResume()
        // A device without a fingerprint service closes the prompt at once.
        val manager = requireContext().getSystemService(FingerprintManager::class.java) ?: return dismissAllowingStateLoss()
        val view = requireView()
        val callback = FingerprintCallback(
            manager, view.findViewById<ImageView>(R.id.fingerprint_icon),
            view.findViewById<TextView>(R.id.fingerprint_status), this, 0
        )
        // A cancelled signal stays cancelled, so each resume needs a new one.
        callback.cancellationSignal = CancellationSignal()
        this.callback = callback
        // No crypto object is used here, and the callbacks run on the main thread.
        manager.authenticate(null, callback.cancellationSignal, 0, callback, null)
    }

    override fun onPause() {
        // The callback is flagged as canceled and its signal cancelled, stopping the scan while
        // paused.
        callback?.let {
            it.canceled = true
            it.cancellationSignal.cancel()
        }
        callback = null
        super.onPause()
    }

    override fun onAuthenticated() {
        // The prompt closes first; the parent is told only when it is the event lock screen.
        dismissAllowingStateLoss()
        (parentFragment as? ShowLockFragment)?.onFingerprintAuthenticated()
    }

    /**
     * On error the prompt closes, leaving the code field.
     */
    override fun onError() = dismissAllowingStateLoss()

    companion object {
        const val TAG = "event_fingerprint_dialog"
    }
}
