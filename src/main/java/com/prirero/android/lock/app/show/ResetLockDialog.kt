/*
 * Confirms, from the lock screen's toolbar, that the user wants a forgotten password reset; OK
 * asks the parent lock screen to recover it, and both buttons close the dialog.
 */
package com.prirero.android.lock.app.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.AppLockDependencies
import com.prirero.android.databinding.ResetAppLockDialogBinding

/**
 * Asks whether the forgotten app lock password should be reset by e-mail.
 */
class ResetLockDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ResetAppLockDialogBinding.inflate(inflater, container, false)
        binding.appLockMessage.text = AppLockDependencies.stringProvider().translate("app_lock.label.forgotten_password")
        binding.ok.setOnClickListener {
            (parentFragment as? ShowLockFragment)?.onRecoverPassword()
            dismissAllowingStateLoss()
        }
        // Cancel closes without asking for recovery.
        binding.cancel.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    companion object {
        const val TAG = "reset_app_lock_dialog"
    }
}
