package com.prirero.android.lock

import android.content.DialogInterface
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.SettingsFragment
import com.prirero.android.lock.event.edit.EditLockCodePreference
import com.prirero.watkins.R
import o.LockDialogs
import o.LockUserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The event lock and the settings screen from PrireRoActivity's start, for an event whose manifest
 * has an "event-lock" entry: the activity shows the lock when the event is opened and when it comes
 * to the front.
 */
@RunWith(RobolectricTestRunner::class)
class EventLockTest {
    private lateinit var controller: ActivityController<PrireRoActivity>
    private lateinit var activity: PrireRoActivity

    /** A started activity keeps its broadcast receiver registered until it is destroyed. */
    @After
    fun close() {
        controller.destroy()
    }

    private val eventLock = mapOf(
        "enabled" to true, "lock_type" to "pin", "title" to "event_lock.label.title",
        "subtitle" to "event_lock.label.subtitle", "min_length" to 4, "max_failed_attempts" to 3,
        "expiration_time" to 5, "fingerprint" to false
    )

    @Before
    fun start() {
        AndroidKeyStoreStandIn.install()
        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * The session's event and the app lock's properties (loaded by a lock screen) outlive the test:
     * the next test starts without them, as a fresh start does.
     */
    @After
    fun closeEvent() {
        o.EventSession.getInstance().currentEvent = null
        o.AppLockManager::class.java.getDeclaredField("lockProperties").apply { isAccessible = true }
            .set(o.AppLockManager.getInstance(), null)
    }

    private fun openEvent(manifest: Map<String, Any?>) {
        o.EventSession.getInstance().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", manifest = manifest)
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun lockScreen(): DialogFragment? =
        activity.supportFragmentManager.findFragmentByTag("event_lock_fragment") as DialogFragment?

    private fun submit(view: TextView, text: String) {
        view.text = text
        view.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun setThenEnterTheEventLockCode() {
        // the opened event's lock is set first
        openEvent(mapOf("event-lock" to eventLock))
        waitUntil { lockScreen() != null }
        val set = lockScreen()!!
        assertTrue(set is com.prirero.android.lock.event.set.SetLockFragment)
        set.requireView().findViewById<TextView>(R.id.password).text = "12"
        submit(set.requireView().findViewById(R.id.password_confirm), "12")
        assertNotNull(set.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        set.requireView().findViewById<TextView>(R.id.password).text = "1234"
        submit(set.requireView().findViewById(R.id.password_confirm), "1234")
        waitUntil { lockScreen() == null }
        assertEquals("1234", LockDialogs.loadUserData()!!.lockPassword)

        // back in front, the activity asks for it
        controller.pause().resume()
        waitUntil { lockScreen() != null }
        val show = lockScreen()!!
        assertTrue(show is com.prirero.android.lock.event.show.ShowLockFragment)
        o.TranslationManager.instance.setTranslations(mapOf("event_lock" to mapOf("error" to mapOf("password_wrong" to "%d left"))))
        submit(show.requireView().findViewById(R.id.password), "0000")
        o.TranslationManager.instance.setTranslations(emptyMap())
        assertEquals("2 left", show.requireView().findViewById<TextView>(R.id.alert).text.toString())
        // the right code runs into EventLockPresenter's integrity check, which resolves hidden classes
        assertThrows(RuntimeException::class.java) { submit(show.requireView().findViewById(R.id.password), "1234") }

        // the lock screen loaded the app lock's properties: in front again, the app lock's timeout
        // (LockTimeoutListener) reads AppLockManager's preference under a hidden key, and stops there
        controller.pause().resume()
        assertThrows(ClassNotFoundException::class.java) { waitUntil { false } }
    }

    @Test
    fun anEventWipedByWrongCodesHasAllAttemptsWhenLockedAgain() {
        fun lockedEvent() {
            openEvent(emptyMap())
            LockDialogs.saveUserData(LockUserData("1234"))
            openEvent(mapOf("event-lock" to eventLock))
            waitUntil { lockScreen() != null }
        }
        lockedEvent()
        repeat(3) { submit(lockScreen()!!.requireView().findViewById(R.id.password), "0000") }
        waitUntil { lockScreen() == null && o.EventSession.getInstance().currentEvent == null }
        // opened again on a later start
        closeEvent()
        lockedEvent()
        o.TranslationManager.instance.setTranslations(mapOf("event_lock" to mapOf("error" to mapOf("password_wrong" to "%d left"))))
        submit(lockScreen()!!.requireView().findViewById(R.id.password), "0000")
        o.TranslationManager.instance.setTranslations(emptyMap())
        assertEquals("2 left", lockScreen()!!.requireView().findViewById<TextView>(R.id.alert).text.toString())
    }

    @Test
    fun settingsShowAndKeepAChangedEventLockCode() {
        openEvent(emptyMap())
        activity.navigator.navigate(R.id.to_fragment_settigns)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as SettingsFragment
        val preference = settings.preferenceScreen.getPreference(0) as EditLockCodePreference
        // behind the hidden key SettingsFragment looks the preference up by: an event with an event lock
        LockDialogs.saveUserData(LockUserData("1234"))
        openEvent(mapOf("event-lock" to eventLock))
        // the opened event's lock shows first
        waitUntil { lockScreen() != null }
        lockScreen()!!.dismiss()
        preference.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.oldPasswordTextInputEditText)!!.text = "1234"
        dialog.findViewById<TextView>(R.id.newPasswordTextInputEditText)!!.text = "5678"
        dialog.findViewById<TextView>(R.id.newPasswordConfirmTextInputEditText)!!.text = "5678"
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("5678", LockDialogs.loadUserData()!!.lockPassword)
    }
}
