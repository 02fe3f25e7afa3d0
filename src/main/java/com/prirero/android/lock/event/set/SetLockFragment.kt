/*
 * Runs the form that sets the current event's lock code as a full-screen dialog that cannot be
 * cancelled. The done key on the confirmation field sends both fields to the presenter, which
 * answers through the error, toast and close methods. No start call is made, so nothing else is
 * shown until the user submits. Both close methods just dismiss the form, and the fingerprint
 * methods do nothing here.
 */
package com.prirero.android.lock.event.set

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.FragmentLockResetBinding
import com.prirero.android.lock.data.LockFieldType
import o.EventLockContract
import o.EventLockPasswordPresenter

/**
 * Sets the current event's lock code: the code and its confirmation, sent with the keyboard's done
 * key.
 */
class SetLockFragment : DialogFragment(), EventLockContract.View {
    private lateinit var binding: FragmentLockResetBinding
    private lateinit var presenter: EventLockContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLockResetBinding.inflate(inflater, container, false)
        // The presenter gets only this view, and unlike the app lock forms it is never started.
        presenter = EventLockPasswordPresenter(this)
        binding.passwordConfirm.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Only the confirmation field's done key submits, with both texts as typed.
                presenter.savePassword(binding.password.text.toString(), binding.passwordConfirm.text.toString())
            }
            actionId == EditorInfo.IME_ACTION_DONE
        }
        return binding.root
    }

    override fun clearErrors() {
        binding.passwordTextInputLayout.error = null
        binding.passwordConfirmTextInputLayout.error = null
    }

    override fun showError(type: LockFieldType, message: String) {
        // CONFIRM_PASSWORD goes under the confirmation field; any other type goes under the code
        // field.
        if (type == LockFieldType.CONFIRM_PASSWORD) binding.passwordConfirmTextInputLayout.error = message
        else binding.passwordTextInputLayout.error = message
    }

    override fun showError(toast: String) {
        // This message is shown under the code field, not as a toast.
        binding.passwordTextInputLayout.error = toast
    }

    override fun showToastMessage(message: String) {
        // requireContext is called when the post runs, so the fragment must still be attached
        // then.
        Handler(Looper.getMainLooper()).post { Toast.makeText(requireContext().applicationContext, message, Toast.LENGTH_LONG).show() }
    }

    /**
     * Both close requests just dismiss the form.
     */
    override fun hideView() = dismissAllowingStateLoss()

    override fun showEventList() = dismissAllowingStateLoss()

    /**
     * This screen offers no fingerprint, so these calls are ignored.
     */
    override fun disableFingerprintAuth() {}

    override fun showFingerprintDialogOnResume(shouldShow: Boolean) {}

    companion object {
        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
    }
}
