/*
 * Drives the app-lock screen: it fills the view's labels, offers fingerprint unlock, checks the
 * entered master password against the saved lock settings and keeps a failed-attempt count in
 * shared preferences. When attempts run out, or the user asks, it watches the linked accounts in
 * the database, stores a fresh reset code and posts an encrypted reset request for each account's
 * email through OkHttp. onViewCreated must deliver lockProperties before onResume, onStart or any
 * attempt counting, because those read it with a non-null assertion. A nested SettingsCache class
 * separately reads a cached Crashlytics settings JSON file from app storage.
 */
package app

import android.content.Context
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.lock.data.LockProperties
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import o.ApiConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class AppLockPresenter private constructor(
    private val repository: AppLockRepository,
    private val analytics: Analytics,
    private val stringProvider: o.Translator,
    dispatcher: CoroutineDispatcher,
    private val view: AppLockContract.View
) : AppLockContract.Presenter {

    /**
     * Production path: takes the repository, analytics and translator from AppLockDependencies and
     * passes Dispatchers.IO.
     */
    constructor(view: AppLockContract.View) : this(
        AppLockDependencies.lockRepository(),
        AppLockDependencies.analytics(),
        AppLockDependencies.stringProvider(),
        Dispatchers.IO,
        view
    )

    /**
     * Set only in the loadLockProperties callback in onViewCreated and read with !! afterwards, so
     * that callback must have run first.
     */
    private var lockProperties: LockProperties? = null

    /**
     * Attempts left before recovery is forced; mirrored in preferences, where -1 means no count is
     * stored yet.
     */
    private var remainingAttempts = 0

    private val stringWriter: UidGenerator = UidGenerator.Companion.getInstance()

    // Reset code of the current recovery request
    private var resetCode: ResetCode? = null

    /**
     * The coroutine that is collecting accounts for recovery; each observeResetAccounts call
     * cancels it and replaces it, so only one collection stays active.
     */
    private var resetAccountsJob: Job? = null

    private val passwordResetApi: PasswordResetApi = PasswordResetApi.Companion.getInstance()

    init {
        o.LockComponent.INSTANCE.initialize()
    }

    /**
     * Starts recovery in the shared scope; showAccountDialog chooses the full notice over a toast.
     */
    override fun onRecoverPassword(showAccountDialog: Boolean) {
        AppLockDependencies.scope.launch {
            observeResetAccounts(showAccountDialog)
        }
    }

    override fun onViewCreated() {
        // The labels are set only after the repository delivers the lock properties, inside its
        // callback.
        repository.loadLockProperties {
            lockProperties = it
            with(stringProvider) {
                view.run {
                    showFingerprintText(translate("app_lock.label.fingerprint"))
                    showForgotPasswordText(translate("app_lock.label.forgotten_password"))
                    showPasswordHint(translate("app_lock.label.enter_master_password"))
                    showEditCodeText(translate("app_lock.label.change_password"))
                }
            }
        }
    }

    override fun onResume() {
        when {
            // Fingerprint is offered only when the properties allow it and lock settings exist;
            // the saved useFingerprint flag decides whether the dialog opens on resume.
            lockProperties!!.isFingerprintAllowed && null != repository.lockSettings() -> {
                view.showFingerprintDialogOnResume(repository.lockSettings()!!.useFingerprint)
            }
            else -> {
                view.disableFingerprintAuth()
            }
        }
    }

    override fun onForgotPassword() {
        view.clearError()
        refreshRemainingAttempts()
        // Recovery starts only when the stored count is exactly 0; otherwise the tap only clears
        // the error.
        if (0 == remainingAttempts) {
            AppLockDependencies.scope.launch {
                observeResetAccounts(true)
            }
        }
    }

    /**
     * Check if password is correct - unlock with master password
     */
    override fun onPasswordEntered(password: String) {
        // Empty input is ignored and does not use up an attempt.
        if (password.isEmpty()) return

        val currentSettings = repository.lockSettings()
        // Loads the count before comparing, so a first attempt with nothing stored starts from
        // maxFailedAttempts.
        refreshRemainingAttempts()

        // With no saved lock settings nothing is compared, and neither branch runs.
        currentSettings?.let {
            // Check master password
            when (it.lockPassword) {
                password -> {
                    // Turn off fingerprint usage after a password unlock
                    repository.lockSettings()?.apply {
                        useFingerprint = false
                        repository.saveLockSettings(this) { Unit }
                    }

                    // Reset remaining attempts
                    AppLockDependencies.preferences(PREFS).edit()
                        .putInt(PREF_attemps_left, -1)
                        .apply()

                    view.clearError()
                    // The dismiss lambda receives the hosting activity and asserts it is non-null.
                    view.dismiss { activity -> activity!! }
                }
                else -> {
                    // Decrease remaining attempts
                    remainingAttempts = (remainingAttempts - 1).coerceAtLeast(0)
                    // Example: maxFailedAttempts 3 and nothing stored gives 3, a wrong entry
                    // stores 2 and shows it in the error, and the third wrong entry stores 0 and
                    // starts recovery; coerceAtLeast keeps the value from dropping below 0.
                    AppLockDependencies.preferences(PREFS).edit()
                        .putInt(PREF_attemps_left, remainingAttempts)
                        .apply()

                    // Check attempts
                    when {
                        remainingAttempts > 0 -> {
                            // Show remaining attempts
                            view.showError(
                                stringProvider.format("app_lock.error.password_wrong", remainingAttempts)
                            )

                        }
                        else -> {
                            // No attempts left: send the recovery emails automatically
                            AppLockDependencies.scope.launch {
                                observeResetAccounts(true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A stored -1, which is both the default and the value written after a successful unlock,
     * falls back to lockProperties.maxFailedAttempts.
     */
    private fun refreshRemainingAttempts() {
        remainingAttempts = AppLockDependencies.preferences(PREFS).getInt(PREF_attemps_left, -1)
        if (-1 == remainingAttempts) remainingAttempts = lockProperties!!.maxFailedAttempts
    }

    /**
     * Builds and enqueues one POST for a single account; the outcome reaches the user only as a
     * translated toast through the callback.
     */
    private fun sendResetEmail(email: String?, request: ResetRequest) {
        val api = passwordResetApi
        val callback = object : ApiCallbacks.Callback {
            override fun onSuccess() {
                view.showToastMessage(stringProvider.translate("app_lock.forgot_password.email_sent"))
            }

            override fun onFailure(e: IOException) {
                view.showToastMessage(stringProvider.translate("app_lock.forgot_password.general_error"))
            }
        }
        // A null email throws before any request is built.
        if (email == null) {
            throw RuntimeException("EmailAccount is NULL!")
        }
        val client = AppLockDependencies.httpClient()
        // The request is encrypted with the embedded public key string before it is wrapped into
        // the JSON payload.
        val encrypted = PasswordResetApi.encryptRequest(
            request,
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCGBJFPfmzQaW+aTk+cGz875Z3i\nKwepYPLZn2Ti10dZY1OyWD64918M2ccIwcCWM5JKWctPlP807PgYRB8wy3+uxDjL\ntdSAmQ04+8LgfGAvuoDDKdDNTNV2Og+Bkm7jk7sUqaSRHrBdqgCi7cf5vs55oVGT\ntQdLS8mOFpBklapDVwIDAQAB"
        )
        val baseUrl = ApiConfig.baseUrl()
        val appId = api.appInfo.appId()
        // The URL is baseUrl + "app-lock/" + appId + "/reset", passed through HttpUrl parsing,
        // which must succeed because of the !!.
        val url = (baseUrl + "app-lock/" + appId + "/reset").toHttpUrlOrNull()!!.newBuilder().build().toString()
        val payload = api.buildPayload(encrypted)
        // When buildPayload returns null no request is sent and the callback never runs, so no
        // toast appears.
        if (payload != null) {
            val body = payload.toString().toRequestBody("application/json".toMediaTypeOrNull())
            // enqueue runs the call asynchronously; ResetResponseCallback is given the callback
            // that shows the toast.
            client.newCall(Request.Builder().url(url).post(body).build())
                .enqueue(PasswordResetApi.ResetResponseCallback(callback))
        }
    }

    /**
     * Replaces the password field with a notice naming the first email; with 3 accounts the text
     * also adds others_accounts formatted with 2, then a recovery hint, and the toolbar switches
     * to reset mode.
     */
    private fun showRecoverySent(email: String, count: Int) {
        view.hidePasswordField()
        view.disableTouchListener()
        val text = if (count > 1) {
            stringProvider.translate("app_lock.error.forced_recovery_sent") + " " + email + " " +
                    stringProvider.format("app_lock.error.others_accounts", count-1)
        } else {
            stringProvider.translate("app_lock.error.forced_recovery_sent") + " " + email
        }
        view.showAlertText(
            """
            $text
            
            ${stringProvider.translate("app_lock.error.hint_recover")}
        """.trimIndent()
        )
        view.setToolbarMenuResetMode()
    }

    /**
     * Runs until it is cancelled: each distinct, non-empty account list gets a new ResetCode saved
     * under PREF_reset_id and sent to every account, so any change in the list triggers a new
     * round of emails.
     */
    private suspend fun observeResetAccounts(showAccountDialog: Boolean) {
        resetAccountsJob?.cancel()
        // Stores this coroutine's own Job so that the next call can cancel this collection.
        resetAccountsJob = currentCoroutineContext()[Job]
        analytics.database.accountDao().observeAccounts()
            .distinctUntilChanged().collect { accounts: List<DBAccount> ->
                if (accounts.isNotEmpty()){
                    // Create a new reset code only if there is a linked account
                    stringWriter.also { writer ->
                        ResetCode().apply {
                            AppLockDependencies.preferences(PREFS).edit()
                                .putString(PREF_reset_id, toString())
                                .apply()
                            resetCode = this
                        }
                    }
                    var accountValue = ""
                    accounts.forEach { account: DBAccount ->
                        // Create and send a password reset request to each registered email
                        val request = ResetRequest(resetCode!!.value, account.email)
                        // Only the first account's email is kept for the notice; the others are
                        // only counted.
                        if (accountValue.isEmpty()) {
                            accountValue = account.email
                        }
                        sendResetEmail(account.email, request)
                    }
                    if (showAccountDialog) {
                        showRecoverySent(accountValue, accounts.size)
                    } else {
                        view.showToastMessage(stringProvider.translate("app_lock.forgot_password.email_sent"))
                    }
                }
            }
    }

    override fun onStart() {
        AppLockDependencies.scope.launch {
            val address = analytics.database.accountDao().observeAccounts()
                .distinctUntilChanged().first()
            // An empty first emission disables the recover option; this runs asynchronously
            // alongside the attempt check below.
            if (address.isNullOrEmpty()){
                // Disable password recovery because the user has no account to send the recovery email to
                view.disableRecoverPassword()
            }
        }
        refreshRemainingAttempts()
        // Opening the lock with 0 attempts left starts recovery at once.
        if (0 == remainingAttempts) {
            AppLockDependencies.scope.launch {
                observeResetAccounts(true)
            }
        }
    }

    /**
     * Reads the cached Crashlytics settings file.
     */
    class SettingsCache(context: Context) {

        @JvmField
        var context: Context

        /**
         * Returns the parsed JSON, or null when the file is missing, cannot be read or is not
         * valid JSON.
         */
        fun readCachedSettings(): JSONObject? {
            LogProvider.getLogger()
            var fis: FileInputStream? = null
            return try {
                val settingsFile = File(
                    ContrastModeHelper.FileStore(context)
                        .filesDir(),
                    "com.crashlytics.settings.json"
                )
                // The early return still passes through finally, where fis is still null.
                if (!settingsFile.exists()) {
                    LogProvider.getLogger()
                    return null
                }
                fis = FileInputStream(settingsFile)
                try {
                    // Parse errors are caught here, apart from the I/O errors that the outer try
                    // catches.
                    JSONObject(CommonUtils.streamToString(fis))
                } catch (ex: Exception) {
                    LogProvider.getLogger()
                    null
                }
            } catch (ex: Exception) {
                LogProvider.getLogger()
                null
            } finally {
                // Runs on every path and closes the stream when it was opened.
                CommonUtils.closeOrLog(fis, "Error while closing settings cache file.")
            }
        }

        init {
            this.context = context
        }
    }

    /**
     * The preference file name and the keys shared by the attempt counter and the reset-code
     * storage.
     */
    companion object {
        private const val PREFS = "appLockPreferences"
        private const val PREF_attemps_left = "appLeftAttempts"
        private const val PREF_reset_id = "resetAppCode"
    }
}
