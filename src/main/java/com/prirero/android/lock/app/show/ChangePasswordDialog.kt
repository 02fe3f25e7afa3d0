/*
 * Runs the form that changes the app lock password. onCreateView binds the layout and creates the
 * presenter with the lock repository and this view. OK sends all three fields to the presenter,
 * and Cancel closes the dialog without telling it. After start, the presenter sets the title,
 * hints, keyboard type and field errors through the view methods. It closes the dialog by calling
 * hide.
 */
package com.prirero.android.lock.app.show

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.AppLockDependencies
import com.prirero.android.databinding.EditAppLockDialogBinding
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import o.ChangePasswordContract
import o.ChangePasswordPresenter

/**
 * Changes the app lock password: the old one, the new one and its confirmation.
 */
class ChangePasswordDialog : DialogFragment(), ChangePasswordContract.View {
    private lateinit var binding: EditAppLockDialogBinding
    private lateinit var presenter: ChangePasswordContract.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditAppLockDialogBinding.inflate(inflater, container, false)
        // Created before presenter.start and before any click can arrive, since every listener
        // below uses it.
        presenter = ChangePasswordPresenter(AppLockDependencies.lockRepository(), this)
        binding.ok.setOnClickListener {
            // The three texts are passed in the order old, new, confirmation, unchecked;
            // validating them is left to the presenter.
            presenter.changePassword(
                binding.oldPasswordTextInputEditText.text.toString(),
                binding.newPasswordTextInputEditText.text.toString(),
                binding.newPasswordConfirmTextInputEditText.text.toString()
            )
        }
        // Cancel closes directly, without the presenter.
        binding.cancel.setOnClickListener { hide() }
        // Start runs last, once the binding and listeners exist, so its calls back into the view
        // find them.
        presenter.start()
        return binding.root
    }

    override fun showKeyboard(lockType: LockType) {
        // PIN locks get a numeric password keyboard and others a text one. All three fields share
        // it, so the old and new passwords are entered alike.
        val type = if (lockType == LockType.PIN) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.oldPasswordTextInputEditText.inputType = type
        binding.newPasswordTextInputEditText.inputType = type
        binding.newPasswordConfirmTextInputEditText.inputType = type
    }

    override fun showOldPasswordHint(hint: String) {
        // Unlike the set-lock form, hints go only on the layouts, not on the edit texts.
        binding.oldPasswordTextInputLayout.hint = hint
    }

    override fun showNewPasswordHint(hint: String) {
        binding.newPasswordTextInputLayout.hint = hint
    }

    override fun showConfirmNewPasswordHint(hint: String) {
        binding.newPasswordConfirmTextInputLayout.hint = hint
    }

    override fun showTitle(title: String) {
        // The title goes on the dialog window, not in the layout; when there is no dialog it is
        // dropped.
        dialog?.setTitle(title)
    }

    override fun showSubtitle(subtitle: String) {
        binding.editLockSubtitle.text = subtitle
    }

    override fun showToastMessage(message: String) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(AppLockDependencies.context(), message, Toast.LENGTH_LONG).show() }
    }

    /**
     * The when covers all three field types, so each error sits under its own field.
     */
    override fun showError(type: LockFieldType, message: String) {
        when (type) {
            LockFieldType.OLD_PASSWORD -> binding.oldPasswordTextInputLayout.error = message
            LockFieldType.PASSWORD -> binding.newPasswordTextInputLayout.error = message
            LockFieldType.CONFIRM_PASSWORD -> binding.newPasswordConfirmTextInputLayout.error = message
        }
    }

    override fun clearErrors() {
        binding.oldPasswordTextInputLayout.error = null
        binding.newPasswordTextInputLayout.error = null
        binding.newPasswordConfirmTextInputLayout.error = null
    }

    /**
     * The presenter also closes the form through this, after a change.
     */
    override fun hide() = dismissAllowingStateLoss()

    companion object {
        const val TAG = "change_app_lock_password_dialog"
    }
}
