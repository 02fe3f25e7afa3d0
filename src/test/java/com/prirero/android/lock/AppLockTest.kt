/*
 * Tests the app lock on a live PrireRoActivity by showing SetLockFragment and ShowLockFragment
 * directly under the tag "app_lock_fragment". The stored password is read back from the
 * "appLockPreferences" shared preferences under "appLockUserData", as the password, ";" and a flag
 * that becomes true after a successful fingerprint unlock. setPassword and showLock are the steps
 * most tests share, and waitUntil pumps the main looper while the work triggered by a submit
 * finishes. Toolbar menu ids 1, 2 and 3 on the lock screen open the reset, change-password and
 * fingerprint dialogs.
 */
package com.prirero.android.lock

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.set.SetLockFragment
import com.prirero.android.lock.app.show.ChangePasswordDialog
import com.prirero.android.lock.app.show.FingerprintDialog
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.watkins.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import backend.BackendServer
import com.prirero.android.lock.app.show.ResetLockDialog
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.shadows.ShadowToast
import standin.fingerprint.FingerprintSensorStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The app lock from PrireRoActivity's start. AppLockManager decides whether to show a lock screen
 * through a hidden preference key, so each test starts just behind that check: it shows the
 * screen AppLockManager.show would show.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    /**
     * Both are set in start before each test and used by the helpers.
     */
    private lateinit var controller: ActivityController<PrireRoActivity>
    private lateinit var activity: PrireRoActivity

    /**
     * A started activity keeps its broadcast receiver registered until it is destroyed; the app
     * lock's properties, which a lock screen loads, are dropped as on a fresh start.
     */
    @After
    fun close() {
        controller.destroy()
        // The field is private, so it is made accessible and set to null on the singleton;
        // getDeclaredField throws NoSuchFieldException if no such field exists.
        o.AppLockManager::class.java.getDeclaredField("lockProperties").apply { isAccessible = true }
            .set(o.AppLockManager.getInstance(), null)
    }

    @Before
    fun start() {
        // Installed before the activity is built, so it is in place from the activity's setup on.
        AndroidKeyStoreStandIn.install()
        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * Each of up to 200 rounds idles the looper, checks, then sleeps 10 ms, so a false condition
     * fails after roughly two seconds plus task time. A condition already true returns in the
     * first round.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    /**
     * The tag is the one the reset-link test looks up to find the lock screen.
     */
    private fun show(fragment: DialogFragment): DialogFragment {
        fragment.show(activity.supportFragmentManager, "app_lock_fragment")
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * Returns "" when nothing has been stored.
     */
    private fun storedUserData() = activity.getSharedPreferences("appLockPreferences", Context.MODE_PRIVATE)
        .getString("appLockUserData", "")

    /**
     * Sets the text, then fires IME_ACTION_DONE on the field as the keyboard's done key would; the
     * forms are submitted this way.
     */
    private fun submit(view: TextView, text: String) {
        view.text = text
        view.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /**
     * The hint turning non-null is taken as the form having loaded, and the confirm field's done
     * action submits both fields.
     */
    private fun setPassword(password: String) {
        val set = show(SetLockFragment.newInstance())
        val root = set.requireView()
        waitUntil { root.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).hint != null }
        root.findViewById<TextView>(R.id.password).text = password
        submit(root.findViewById(R.id.password_confirm), password)
        // The set screen removes itself once the password is accepted.
        waitUntil { !set.isAdded }
    }

    private fun showLock(): ShowLockFragment {
        val lock = show(ShowLockFragment.newInstance()) as ShowLockFragment
        // Three menu items on the lock's toolbar mark the screen as loaded; the tests use items 1
        // to 3.
        waitUntil { lock.requireView().findViewById<Toolbar>(R.id.header_layout).menu.size() == 3 }
        return lock
    }

    @Test
    fun setPasswordThenUnlockOnlyWithIt() {
        val set = show(SetLockFragment.newInstance())
        val root = set.requireView()
        waitUntil { root.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).hint != null }
        assertEquals("Lock the app", root.findViewById<TextView>(R.id.lock_title).text.toString())
        // "12" is refused with an error and the fragment stays. "1234" is accepted and stored as
        // "1234;false".
        root.findViewById<TextView>(R.id.password).text = "12"
        submit(root.findViewById(R.id.password_confirm), "12")
        waitUntil { root.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error != null }
        assertTrue(set.isAdded)
        root.findViewById<TextView>(R.id.password).text = "1234"
        submit(root.findViewById(R.id.password_confirm), "1234")
        waitUntil { !set.isAdded }
        assertEquals("1234;false", storedUserData())

        val lock = showLock()
        // A wrong "0000" leaves the lock up with an error; the right password removes it.
        submit(lock.requireView().findViewById(R.id.password), "0000")
        waitUntil { lock.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error != null }
        assertTrue(lock.isAdded)
        submit(lock.requireView().findViewById(R.id.password), "1234")
        waitUntil { !lock.isAdded }
    }

    @Test
    fun wrongPasswordsPastTheLastAttemptDoNotRestoreTheAttempts() {
        setPassword("1234")
        val lock = showLock()
        // app_lock.json allows three attempts; two more wrong ones keep the count at none left
        repeat(5) {
            submit(lock.requireView().findViewById(R.id.password), "0000")
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The default -1 separates a missing key from zero attempts left.
        assertEquals(0, activity.getSharedPreferences("appLockPreferences", Context.MODE_PRIVATE).getInt("appLeftAttempts", -1))
    }

    @Test
    fun everyActionWaitingForTheLockRunsOnceItIsDismissed() {
        val ran = mutableListOf<Int>()
        // Queued actions run when dismiss is called, in the order they were added, giving [1, 2].
        o.AppLockManager.getInstance().runWhenUnlocked { ran += 1 }
        o.AppLockManager.getInstance().runWhenUnlocked { ran += 2 }
        o.AppLockManager.getInstance().dismiss()
        assertEquals(listOf(1, 2), ran)
    }

    @Test
    fun changePassword() {
        setPassword("1234")
        val lock = showLock()
        // Menu item 2 opens the change-password dialog in the lock's child fragment manager.
        lock.requireView().findViewById<Toolbar>(R.id.header_layout).menu.performIdentifierAction(2, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = lock.childFragmentManager.findFragmentByTag(ChangePasswordDialog.TAG) as DialogFragment
        val view = dialog.requireView()
        view.findViewById<TextView>(R.id.oldPasswordTextInputEditText).text = "1234"
        view.findViewById<TextView>(R.id.newPasswordTextInputEditText).text = "5678"
        view.findViewById<TextView>(R.id.newPasswordConfirmTextInputEditText).text = "5678"
        // performClick returns true only when a click listener handled it, so this retries until
        // the OK button has one.
        waitUntil { view.findViewById<Button>(R.id.ok).performClick() }
        // The new password replaces the old one with the fingerprint flag still false.
        waitUntil { storedUserData() == "5678;false" }
    }

    @Test
    fun fingerprintUnlocksAndPasswordIsTheFallback() {
        setPassword("1234")
        // The sensor is installed after the password is set and before the lock screen is shown.
        val sensor = FingerprintSensorStandIn.install(activity)
        val lock = showLock()
        val menu = lock.requireView().findViewById<Toolbar>(R.id.header_layout).menu
        menu.performIdentifierAction(3, 0)
        shadowOf(Looper.getMainLooper()).idle()
        var dialog = lock.childFragmentManager.findFragmentByTag(FingerprintDialog.TAG) as DialogFragment
        // A failed touch leaves the lock up, and "use password" closes the fingerprint dialog
        // without unlocking.
        sensor.touch(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(lock.isAdded)
        dialog.requireView().findViewById<Button>(R.id.fingerprint_use_password).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(lock.childFragmentManager.findFragmentByTag(FingerprintDialog.TAG))

        menu.performIdentifierAction(3, 0)
        shadowOf(Looper.getMainLooper()).idle()
        dialog = lock.childFragmentManager.findFragmentByTag(FingerprintDialog.TAG) as DialogFragment
        assertNotNull(dialog)
        // A successful touch removes the lock and stores the flag as true next to the unchanged
        // password.
        sensor.touch(true)
        waitUntil { !lock.isAdded }
        assertEquals("1234;true", storedUserData())
    }

    @Test
    fun forgottenPasswordIsResetThroughTheBackend() {
        // This test runs its own BackendServer; its port goes into "prirero.api.port", which the
        // finally block clears.
        val backend = BackendServer.start(0)
        try {
            System.setProperty("prirero.api.port", backend.port().toString())
            setPassword("1234")
            // The reset needs an account, so one is inserted with the e-mail as its id before the
            // lock is shown.
            addAccount("user@example.com")
            val lock = showLock()
            lock.requireView().findViewById<Toolbar>(R.id.header_layout).menu.performIdentifierAction(1, 0)
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = lock.childFragmentManager.findFragmentByTag(ResetLockDialog.TAG) as DialogFragment
            // Menu item 1 opened the reset dialog, and its OK sends the reset request.
            dialog.requireView().findViewById<Button>(R.id.ok).performClick()
            // one toast when the request is sent, one when the backend has answered it
            waitUntil { ShadowToast.shownToastCount() == 2 }
            assertEquals("An e-mail to reset your password was sent.", ShadowToast.getTextOfLatestToast())
            // the backend counts the app's request: a second one is its second reset
            val url = URL("http://127.0.0.1:" + backend.port() + "/api/v1/app-lock/" + activity.packageName + "/reset")
            // A raw POST with an empty JSON body; the answer's "resets":2 shows the app's own
            // request counted as the first.
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write("{}".toByteArray()) }
            assertTrue(connection.inputStream.bufferedReader().readText().contains("\"resets\":2"))

            // the e-mailed link brings the issued code back: another code is refused, the issued one
            // lets a new password be set and is used up
            val prefs = activity.getSharedPreferences("appLockPreferences", Context.MODE_PRIVATE)
            // The code the app stored for the reset must be non-empty before the links are tried.
            val code = prefs.getString("resetAppCode", "")!!
            assertTrue(code.isNotEmpty())
            // A link with a different token brings up the expired-code toast, and that activity is
            // destroyed at once.
            Robolectric.buildActivity(PrireRoActivity::class.java, resetLink("other")).setup().destroy()
            assertTrue(ShadowToast.showedToast("The reset code has expired."))
            // The issued code opens SetLockFragment under the shared tag and leaves the stored
            // code empty, so it cannot be used again.
            val opened = Robolectric.buildActivity(PrireRoActivity::class.java, resetLink(code)).setup()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(opened.get().supportFragmentManager.findFragmentByTag("app_lock_fragment") is SetLockFragment)
            assertEquals("", prefs.getString("resetAppCode", null))
            opened.destroy()
        } finally {
            System.clearProperty("prirero.api.port")
            backend.stop()
        }
    }

    private fun resetLink(code: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("watkins://resetAppLock?token=$code&email=user%40example.com"))

    /**
     * Inserts a row into the accounts table of ApiClient's shared database, with the e-mail as its
     * id bound as an argument.
     */
    private fun addAccount(email: String) {
        common.ApiClient.sharedDatabase.openHelper.writableDatabase.execSQL("INSERT INTO accounts (id) VALUES (?)", arrayOf(email))
    }
}
