/*
 * Runs a fingerprint prompt on top of the app lock screen. A scan starts on each resume and is
 * cancelled on each pause, so it runs only while the dialog is in the foreground. A match goes to
 * the presenter. An error or the password button closes the dialog, leaving the password field
 * underneath.
 */
package com.prirero.android.lock.app.show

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
import androidx.fragment.app.Fragment
import app.AppLockDependencies
import app.FingerprintContract
import app.FingerprintPresenter
import com.prirero.watkins.R
import o.FingerprintAuthCallback

/**
 * Asks for a fingerprint over the app lock screen; an error or the password button falls back to
 * the password.
 */
class FingerprintDialog : DialogFragment(), FingerprintContract.View, FingerprintAuthCallback.FingerprintCallback {
    private lateinit var presenter: FingerprintContract.Presenter
    /**
     * Stays null until the presenter calls setCryptoObject; authenticating with null ties the scan
     * to no key.
     */
    private var cryptoObject: FingerprintManager.CryptoObject? = null
    private var authCallback: FingerprintAuthCallback? = null

    /**
     * The parent is the lock screen, which shows this dialog in its child fragment manager.
     */
    override val parentView: Fragment?
        get() = parentFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_fingerprint, container, false)
        view.findViewById<TextView>(R.id.fingerprint_status).text =
            AppLockDependencies.stringProvider().translate("app_lock.label.touch_sensor")
        // Falls back to the password by closing the prompt.
        view.findViewById<Button>(R.id.fingerprint_use_password).setOnClickListener { hide() }
        presenter = FingerprintPresenter(AppLockDependencies.lockRepository(), this)
        return view
    }

    override fun onResume() {
        super.onResume()
        // A device without a fingerprint service closes the prompt at once.
        val manager = requireContext().getSystemService(FingerprintManager::class.java) ?: return hide()
        val view = requireView()
        // A new callback for every resume, bound to the icon and status views so it can show the
        // scan's progress.
        val callback = FingerprintAuthCallback(
            manager, view.findViewById<ImageView>(R.id.fingerprint_icon),
            view.findViewById<TextView>(R.id.fingerprint_status), this, 0
        )
        // A cancelled signal stays cancelled, so each scan needs a new one.
        callback.cancellationSignal = CancellationSignal()
        authCallback = callback
        // With a null handler, the callbacks run on the main thread.
        manager.authenticate(cryptoObject, callback.cancellationSignal, 0, callback, null)
    }

    override fun onPause() {
        // The callback is flagged as cancelled and then its signal is cancelled, which stops the
        // scan while paused; onResume starts a new one.
        authCallback?.let {
            it.cancelled = true
            it.cancellationSignal.cancel()
        }
        authCallback = null
        super.onPause()
    }

    /**
     * A match is passed to the presenter.
     */
    override fun onAuthenticated() = presenter.onAuthenticated()

    /**
     * On any error the prompt closes, leaving the password field.
     */
    override fun onError() = hide()

    override fun hide() = dismissAllowingStateLoss()

    override fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject) {
        this.cryptoObject = cryptoObject
    }

    companion object {
        const val TAG = "fingerprint_dialog"
    }
}
