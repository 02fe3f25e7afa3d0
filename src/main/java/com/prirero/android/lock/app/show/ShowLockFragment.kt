/*
 * Runs the app lock screen as a full-screen dialog that cannot be cancelled. The presenter learns
 * of view creation and resume, and receives the password when the done key is pressed. Three
 * toolbar items start out with empty titles and are filled in, shown or hidden by the presenter's
 * calls. They open the reset, change-password and fingerprint dialogs as child fragments. The
 * presenter's start and resume wait for propertiesLoaded, which showFingerprintText sets, and
 * onPropertiesLoaded catches up on the resume when the screen is already in front.
 */
package com.prirero.android.lock.app.show

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.AppLock
import app.AppLockContract
import app.AppLockDependencies
import app.AppLockPresenter
import com.prirero.android.PrireRoActivity
import com.prirero.android.databinding.FragmentAppLockBinding

/**
 * The app lock screen: asks for the password; from its toolbar the user can unlock with a
 * fingerprint, change the password or have a forgotten one reset.
 */
class ShowLockFragment : DialogFragment(), AppLockContract.View {
    private lateinit var binding: FragmentAppLockBinding
    private lateinit var presenter: AppLockContract.Presenter
    /**
     * Becomes true once, in onPropertiesLoaded, and stays true for this instance.
     */
    private var propertiesLoaded = false
    /**
     * Set by setToolbarMenuResetMode; while true, the forgot item no longer opens the reset
     * dialog.
     */
    private var resetMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar)
        // Back presses and outside taps cannot close the lock; only dismiss does, in this class.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppLockBinding.inflate(inflater, container, false)
        presenter = AppLockPresenter(this)
        // Returns true only for the done action, so other actions keep their default handling.
        binding.password.setOnEditorActionListener { field, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) presenter.onPasswordEntered(field.text.toString())
            actionId == EditorInfo.IME_ACTION_DONE
        }
        // The items start with empty titles; the presenter fills them in through the show text
        // methods.
        binding.headerLayout.menu.add(0, MENU_FORGOT, 0, "").setOnMenuItemClickListener {
            presenter.onForgotPassword()
            // resetMode is read after onForgotPassword returns, so if that call switches to reset
            // mode, the dialog is not shown.
            if (!resetMode) ResetLockDialog().show(childFragmentManager, ResetLockDialog.TAG)
            true
        }
        binding.headerLayout.menu.add(0, MENU_CHANGE, 1, "").setOnMenuItemClickListener {
            // Shown as a child, so it is tied to this screen's lifecycle.
            ChangePasswordDialog().show(childFragmentManager, ChangePasswordDialog.TAG)
            true
        }
        binding.headerLayout.menu.add(0, MENU_FINGERPRINT, 2, "").setOnMenuItemClickListener {
            showFingerprintDialog()
            true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is told once the view exists; its replies, showFingerprintText among them,
        // then set up the toolbar.
        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        // Before the properties arrive, this resume is skipped; onPropertiesLoaded replays it
        // later.
        if (propertiesLoaded) presenter.onResume()
    }

    /** The presenter's onStart and onResume read the lock properties, so they wait for them. */
    private fun onPropertiesLoaded() {
        // Later calls return here, so onStart runs at most once.
        if (propertiesLoaded) return
        propertiesLoaded = true
        presenter.onStart()
        // Trace: properties arriving before the screen is resumed call only onStart here, and
        // onResume follows from the lifecycle. Properties arriving after the resume call both
        // here.
        if (isResumed) presenter.onResume()
    }

    fun onRecoverPassword() = presenter.onRecoverPassword(false)

    private fun showFingerprintDialog() {
        // The tag check keeps a second prompt from opening when the menu and onResume both ask.
        if (childFragmentManager.findFragmentByTag(FingerprintDialog.TAG) == null) {
            FingerprintDialog().show(childFragmentManager, FingerprintDialog.TAG)
        }
    }

    override fun showFingerprintText(text: String) {
        binding.headerLayout.menu.findItem(MENU_FINGERPRINT).title = text
        // The fingerprint title is taken as the sign that the properties have arrived.
        onPropertiesLoaded()
    }

    override fun showForgotPasswordText(text: String) {
        binding.headerLayout.menu.findItem(MENU_FORGOT).title = text
    }

    override fun showPasswordHint(hint: String) {
        binding.passwordTextInputLayout.hint = hint
        binding.password.hint = hint
    }

    override fun showEditCodeText(text: String) {
        binding.headerLayout.menu.findItem(MENU_CHANGE).title = text
    }

    override fun showFingerprintDialogOnResume(useFingerprint: Boolean) {
        binding.headerLayout.menu.findItem(MENU_FINGERPRINT).isVisible = true
        // The item is made visible, and the prompt opens only if the presenter asks for it.
        if (useFingerprint) showFingerprintDialog()
    }

    override fun disableFingerprintAuth() {
        binding.headerLayout.menu.findItem(MENU_FINGERPRINT).isVisible = false
    }

    override fun disableRecoverPassword() {
        binding.headerLayout.menu.findItem(MENU_FORGOT).isVisible = false
    }

    override fun clearError() {
        binding.passwordTextInputLayout.error = null
        // Clears both places an error is shown.
        binding.alert.text = ""
    }

    override fun showError(message: String) {
        binding.passwordTextInputLayout.error = message
        binding.alert.text = message
    }

    override fun showToastMessage(message: String) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(AppLockDependencies.context(), message, Toast.LENGTH_LONG).show() }
    }

    override fun showAlertText(text: String) {
        binding.alert.text = text
    }

    override fun hidePasswordField() {
        binding.password.visibility = View.GONE
        // Hides both the edit text and its layout.
        binding.passwordTextInputLayout.visibility = View.GONE
    }

    override fun disableTouchListener() {
        binding.password.isEnabled = false
    }

    override fun setToolbarMenuResetMode() {
        // Leaves only the forgot item usable; the flag also stops it from reopening the reset
        // dialog.
        resetMode = true
        binding.headerLayout.menu.findItem(MENU_CHANGE).isVisible = false
        binding.headerLayout.menu.findItem(MENU_FINGERPRINT).isVisible = false
    }

    override fun dismiss(listener: AppLock.LockScreenView.DismissListener) {
        // The host is read before dismissing, so the listener gets it; it is null when the host is
        // not a PrireRoActivity.
        val activity = activity as? PrireRoActivity
        dismissAllowingStateLoss()
        listener.onDismissed(activity)
    }

    companion object {
        /**
         * These ids let findItem reach each item later; MENU_FINGERPRINT is the one
         * showFingerprintText updates.
         */
        private const val MENU_FORGOT = 1
        private const val MENU_CHANGE = 2
        private const val MENU_FINGERPRINT = 3

        @JvmStatic
        fun newInstance(): ShowLockFragment = ShowLockFragment()
    }
}
