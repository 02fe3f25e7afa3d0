/*
 * Runs the form that sets the app lock password as a full-screen dialog the user cannot cancel.
 * The view wires the confirmation field's done key to the presenter and then starts the presenter.
 * From that point the presenter drives the screen through the view methods: titles, hints, the
 * keyboard type, field errors and toasts. Only dismiss closes the dialog, and it then runs the
 * presenter's callback.
 */
package com.prirero.android.lock.app.set

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.AppLockDependencies
import app.LockContract
import app.PasswordLockContract
import app.PasswordLockPresenter
import com.prirero.android.databinding.FragmentAppLockNewBinding
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

/**
 * Sets the app lock password: the password and its confirmation, sent with the keyboard's done key.
 */
class SetLockFragment : DialogFragment(), PasswordLockContract.View {
    /**
     * Assigned in onCreateView; every view method assumes it is already set.
     */
    private lateinit var binding: FragmentAppLockNewBinding
    private lateinit var presenter: PasswordLockContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no frame and a no-action-bar theme, the form fills the screen like a page.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar)
        // Back presses and outside taps leave the dialog open; in this class it closes only
        // through dismiss.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppLockNewBinding.inflate(inflater, container, false)
        // The presenter gets the lock repository and this view, and starts only after the listener
        // below is set.
        presenter = PasswordLockPresenter(AppLockDependencies.lockRepository(), this)
        // Only the confirmation field submits. The listener returns true just for the done action,
        // so other editor actions keep their default handling.
        binding.passwordConfirm.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Both fields are sent as typed; comparing and checking them is left to the
                // presenter.
                presenter.submitPassword(binding.password.text.toString(), binding.passwordConfirm.text.toString())
            }
            actionId == EditorInfo.IME_ACTION_DONE
        }
        presenter.start()
        return binding.root
    }

    /**
     * A null type or PASSWORD lands on the first field. Only CONFIRM_PASSWORD goes under the
     * confirmation field.
     */
    override fun showError(type: LockFieldType?, message: String) {
        when (type) {
            LockFieldType.CONFIRM_PASSWORD -> binding.passwordConfirmTextInputLayout.error = message
            else -> binding.passwordTextInputLayout.error = message
        }
    }

    override fun clearErrors() {
        binding.passwordTextInputLayout.error = null
        binding.passwordConfirmTextInputLayout.error = null
    }

    override fun showTitleText(text: String) {
        binding.lockTitle.text = text
    }

    override fun showSubtitleText(text: String) {
        binding.lockDescription.text = text
    }

    override fun showPasswordHint(hint: String) {
        binding.passwordTextInputLayout.hint = hint
        // The hint is set on both the layout and the edit text.
        binding.password.hint = hint
    }

    override fun showPasswordConfirmHint(hint: String) {
        binding.passwordConfirmTextInputLayout.hint = hint
        binding.passwordConfirm.hint = hint
    }

    override fun dismiss(callback: LockContract.FormView.DismissCallback) {
        // Dismissing while allowing state loss still works after the activity has saved its state;
        // the callback runs right after the dismissal is requested.
        dismissAllowingStateLoss()
        callback.onDismiss()
    }

    override fun showKeyboard(type: LockType) {
        // PIN locks get a numeric password keyboard and other lock types a text one. Both fields
        // share it, so the confirmation is typed the same way.
        val inputType = if (type == LockType.PIN) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.password.inputType = inputType
        binding.passwordConfirm.inputType = inputType
        // This makes the keyboard show a done key, the action the listener above waits for.
        binding.passwordConfirm.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    override fun showToastMessage(message: String) {
        // Posting to the main looper lets the presenter call this from any thread. The
        // dependencies' context is used rather than the fragment's, which may already be gone.
        Handler(Looper.getMainLooper()).post { Toast.makeText(AppLockDependencies.context(), message, Toast.LENGTH_LONG).show() }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
    }
}
