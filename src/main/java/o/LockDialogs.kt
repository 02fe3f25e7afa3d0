/*
 * Shows the per-event lock dialogs and keeps each event's lock user data as JSON in secure
 * preferences. showLockIfNeeded checks on the IO dispatcher whether the current event has the lock
 * enabled and whether data is stored under its key. It then calls showLock, which shows either the
 * set-lock or the unlock dialog through showFragment. Every read, write and check is keyed by
 * lockKey of the current event taken from EventSession. So the event must be set before these
 * calls, and the methods without a null check fail on a missing event.
 */
package o

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

object LockDialogs {

    /**
     * Name passed to SecurePrefs.open by the load, save and stored-lock check, so all three use
     * the same store.
     */
    private const val EVENT_LOCK_USER_DATA_SECURE_PREFERENCES = "event_lock_user_data_secure_preferences"
    /**
     * Single tag for both dialog types, letting showFragment detect an already shown lock dialog
     * of either kind.
     */
    private const val EVENT_LOCK_FRAGMENT_TAG = "event_lock_fragment"

    private val ioDispatcher = Dispatchers.IO

    /**
     * Parses the JSON stored under the current event's key. Any exception, including a null
     * current event from the !! below or unparseable content, is logged and gives null.
     */
    fun loadUserData(): LockUserData? {
        return try {
            common.SecurePrefs.open(EVENT_LOCK_USER_DATA_SECURE_PREFERENCES).run {
                EventSession.getInstance().currentEvent!!.let {
                    getString(
                        lockKey(it),
                        ""
                    )
                        .let {
                            ObjectMapperFactory.objectMapper().readValue(
                                it,
                                LockUserData::class.java
                            )
                        }
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
            null
        }
    }

    @JvmStatic
    fun showLockIfNeeded(fragmentManager: FragmentManager) {
        // The lock checks are suspend functions, so they run in the lock scope. A stored lock
        // leads to the unlock dialog; otherwise the user is asked to set one.
        app.AppLockDependencies.scope.launch {
            if (isLockEnabled()) {
                if (hasStoredLock()) {
                    showLock(LockCommand.SHOW_LOCK, fragmentManager)
                } else {
                    showLock(LockCommand.SHOW_SET_LOCK, fragmentManager)
                }
            }
        }
    }

    /**
     * Does nothing when there is no current event, when its lock properties are missing or
     * disabled, or when FeatureFlag is enabled. Otherwise it picks the dialog from the command.
     */
    fun showLock(lockCommand: LockCommand, fragmentManager: FragmentManager) {
        if (EventSession.getInstance().currentEvent != null) {
            EventSession.getInstance().currentEvent?.let {
                val eventLockProperties = it.eventLockProperties
                if (eventLockProperties != null && eventLockProperties.isLockEnabled) {
                    // An enabled flag suppresses both dialogs even though the event's lock is on.
                    if (FeatureFlag.getInstance().isEnabled) {
                        return
                    }
                    when (lockCommand) {
                        LockCommand.SHOW_SET_LOCK -> {
                            val dialog = SetLockFragment.newInstance()
                            showFragment(fragmentManager, dialog)
                        }
                        LockCommand.SHOW_LOCK -> {
                            val dialog = ShowLockFragment.newInstance()
                            showFragment(fragmentManager, dialog)
                        }
                        else ->
                            ErrorLogger.log("Lock command unknown!")
                    }
                }
            }
        }
    }

    /**
     * Both lookups use the same tag, so a new dialog is shown only when no fragment with that tag
     * is present, which keeps a second lock dialog from stacking.
     */
    private fun showFragment(fragmentManager: FragmentManager, fragment: DialogFragment) {
        val fragmentByTag = fragmentManager.findFragmentByTag(EVENT_LOCK_FRAGMENT_TAG)
        val lockDialogFragment =
            fragmentManager.findFragmentByTag(EVENT_LOCK_FRAGMENT_TAG)
        if (fragmentByTag == null && lockDialogFragment == null) {
            // showNow adds the fragment synchronously, so fragment.activity is already attached
            // when the keyboard is hidden on the next line.
            fragment.showNow(fragmentManager, EVENT_LOCK_FRAGMENT_TAG)
            ActivityHelper.hideKeyboard(fragment.activity)
        }
    }

    /**
     * Serializes data, including null, and stores it under the current event's key. It returns
     * true once the edit is applied, and false after logging any exception, such as a missing
     * current event.
     */
    fun saveUserData(data: LockUserData?): Boolean {
        return try {
            common.SecurePrefs.open(EVENT_LOCK_USER_DATA_SECURE_PREFERENCES).run {
                val asString = ObjectMapperFactory.objectMapper().writeValueAsString(data)
                edit().putString(lockKey(EventSession.getInstance().currentEvent!!), asString)
                    .apply()
            }
            true
        } catch (e: Exception) {
            ErrorLogger.log(e)
            false
        }
    }

    /**
     * Joins eid and pid with no separator: eid "12" and pid "3" give the key "123".
     */
    fun lockKey(event: PrireRoEvent): String {
        return event.eid + event.pid
    }

    /**
     * Reads the current event inside a Room transaction on the IO dispatcher. It yields false when
     * there is no event or no lock properties.
     */
    suspend fun isLockEnabled(): Boolean = withContext(ioDispatcher) {
        val event =
            common.ApiClient.sharedDatabase.withTransaction { EventSession.getInstance().currentEvent }
        event?.eventLockProperties?.isLockEnabled ?: false
    }

    /**
     * True only when an entry exists under the event's key. The stored value is not parsed, so
     * showLockIfNeeded may choose the unlock dialog for data that loadUserData cannot read.
     */
    suspend fun hasStoredLock(): Boolean = withContext(ioDispatcher) {
        val event =
            common.ApiClient.sharedDatabase.withTransaction { EventSession.getInstance().currentEvent }
        if (event == null) {
            false
        } else {
            common.SecurePrefs.open(EVENT_LOCK_USER_DATA_SECURE_PREFERENCES).contains(
                lockKey(
                    EventSession.getInstance().currentEvent!!
                )
            )
        }
    }

}
