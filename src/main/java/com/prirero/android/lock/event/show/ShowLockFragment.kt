/*
 * Shows the current event's lock as a full-screen dialog that cannot be cancelled, and leaves the
 * decisions to an EventLockPresenter built over LockDialogs, the session's current event and this
 * view. The presenter loads the remaining attempts when the view is made and checks the
 * fingerprint option on each resume. It answers through the contract methods below, which show
 * errors, show or hide the fingerprint menu item, or dismiss the dialog. The password is submitted
 * from the keyboard's Done action. The header menu item opens an EventFingerprintDialog, whose
 * success comes back through onFingerprintAuthenticated.
 */
package com.prirero.android.lock.event.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.FragmentAppLockBinding
import com.prirero.android.lock.data.LockFieldType
import o.EventSession
import o.EventLockContract
import o.EventLockPresenter
import o.LockDialogs

/**
 * Asks for the current event's lock code, or a fingerprint where the event allows it.
 */
class ShowLockFragment : DialogFragment(), EventLockContract.View {
    private lateinit var binding: FragmentAppLockBinding
    private lateinit var presenter: EventLockContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar)
        // Back presses and outside taps are ignored, so the dialog closes only through hideView or
        // showEventList.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppLockBinding.inflate(inflater, container, false)
        // Throws if the session has no current event, and it must run before the listeners below,
        // which call the presenter.
        presenter = EventLockPresenter(LockDialogs, EventSession.getInstance().currentEvent!!, this)
        presenter.loadLeftAttempts()
        binding.password.setOnEditorActionListener { field, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) presenter.verifyPassword(field.text.toString())
            // Returning true only for Done consumes that action and leaves every other IME action
            // to the default handling.
            actionId == EditorInfo.IME_ACTION_DONE
        }
        binding.headerLayout.menu.add(0, MENU_FINGERPRINT, 0, "").setOnMenuItemClickListener {
            EventFingerprintDialog().show(childFragmentManager, EventFingerprintDialog.TAG)
            true
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        presenter.checkFingerprint()
    }

    /** A recognised fingerprint opens the event as the right code does. */
    fun onFingerprintAuthenticated() {
        LockDialogs.loadUserData()?.let {
            // The flag is saved only when user data is stored; with none stored, the lock still
            // closes.
            it.useFingerprint = true
            LockDialogs.saveUserData(it)
        }
        hideView()
    }

    override fun showFingerprintDialogOnResume(shouldShow: Boolean) {
        // The menu item becomes visible whenever this is called; shouldShow only decides the
        // automatic dialog.
        binding.headerLayout.menu.findItem(MENU_FINGERPRINT).isVisible = true
        // The tag lookup keeps repeated resumes from stacking a second fingerprint dialog.
        if (shouldShow && childFragmentManager.findFragmentByTag(EventFingerprintDialog.TAG) == null) {
            EventFingerprintDialog().show(childFragmentManager, EventFingerprintDialog.TAG)
        }
    }

    override fun disableFingerprintAuth() {
        binding.headerLayout.menu.findItem(MENU_FINGERPRINT).isVisible = false
    }

    override fun showError(toast: String) {
        binding.passwordTextInputLayout.error = toast
        binding.alert.text = toast
    }

    override fun showError(type: LockFieldType, message: String) = showError(message)

    override fun clearErrors() {
        binding.passwordTextInputLayout.error = null
        binding.alert.text = ""
    }

    override fun showToastMessage(message: String) {
        binding.alert.text = message
    }

    /**
     * Allowing state loss lets the presenter close the dialog even after the fragment's state has
     * been saved.
     */
    override fun hideView() = dismissAllowingStateLoss()

    override fun showEventList() = dismissAllowingStateLoss()

    companion object {
        private const val MENU_FINGERPRINT = 1

        @JvmStatic
        fun newInstance(): ShowLockFragment = ShowLockFragment()
    }
}
