/*
 * Drives PrireRoActivity under Robolectric through the diagnostics entry path and the screen it
 * opens. Three two-finger taps on the activity's gesture layout raise a password dialog, and its
 * positive button starts DiagnosticsActivity. That activity is built with a DiagnosticsViewModel
 * over ShownSettings, a fake DebugSettings that serves fixed sections and records each setValue.
 * The Compose semantics tree is then searched for row texts and click actions, and each click is
 * checked against the recorded changes, a scheduled job or a shown message. The server's URL
 * reaches the app through a system property, which is set when the test instance is built and
 * cleared in stop.
 */
package com.prirero.android.lock

import android.app.job.JobScheduler
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.DiagnosticsRow
import app.DiagnosticsSection
import backend.BackendServer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import com.prirero.watkins.R
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import o.DebugSettings
import o.DiagnosticsActivity
import o.DiagnosticsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The diagnostics screen from PrireRoActivity's start: the two-finger gesture on the app's root asks
 * for the diagnostic password and opens the screen. DebugSettingsStore reads its settings under
 * hidden preference keys, so the screen is shown from just behind them, over the settings' rows.
 */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsTest {

    /**
     * Fake DebugSettings: load fills sections with three fixed sections whose rows are clickable,
     * data or checkable, and setValue appends each key/value pair to changes in call order, so a
     * test can assert exactly which settings a click wrote.
     */
    private class ShownSettings : DebugSettings {
        val changes = mutableListOf<Pair<DiagnosticsKey, Any>>()
        /**
         * The screen's rows come only from load; until load runs, the flow holds an empty list.
         */
        override val sections = MutableStateFlow<List<DiagnosticsSection>>(emptyList())

        override fun load() {
            sections.value = listOf(
                DiagnosticsSection("Service Actions", listOf(DiagnosticsRow.ClickableRow(DiagnosticsKey.CreateDeviceStatusDoc, "Create Device Status Doc"))),
                DiagnosticsSection("Application", listOf(
                    DiagnosticsRow.DataRow(DiagnosticsKey.AppId, "App id:", "com.prirero.watkins"),
                    DiagnosticsRow.CheckableRow(DiagnosticsKey.AdminMode, "Admin Mode", false))),
                DiagnosticsSection("Local Notifications", listOf(DiagnosticsRow.ClickableRow(DiagnosticsKey.ReloadNotifications, "Reload Local Notifications")))
            )
        }

        /**
         * MutableList.add always returns true, so every write reports success to its caller.
         */
        override fun setValue(key: DiagnosticsKey, value: Any): Boolean = changes.add(key to value)
    }

    /**
     * Advances the main looper ten times by 20 ms each, 200 ms of virtual time in all, so that
     * posted work, delayed work and Compose frames get to run.
     */
    private fun frames() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /**
     * Builds a two-pointer ACTION_POINTER_UP event for pointer ids 0 and 1 at x 100 and 200, y
     * 300. finger picks the lifted pointer index, which is packed into the action's index bits:
     * for finger = 1 the action is 6 or (1 shl 8), which is 262.
     */
    private fun twoFingerLift(finger: Int = 0): MotionEvent {
        val now = SystemClock.uptimeMillis()
        val ids = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(2) { MotionEvent.PointerCoords().apply { x = 100f + it * 100; y = 300f } }
        val action = MotionEvent.ACTION_POINTER_UP or (finger shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        // Down time and event time are both now; the remaining arguments give no meta state or
        // buttons, a precision of 1 and zero for device id, edge flags, source and flags.
        return MotionEvent.obtain(now, now, action, 2, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    /**
     * Depth-first search that returns the first view of the given type, checking a view before its
     * children in index order; it returns null when nothing matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Flattens the Text semantics of a node and all its descendants in pre-order, so the
     * assertions can look for any string anywhere on the screen.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap { texts(it) }

    /**
     * Returns the node itself if it has an OnClick action and the text is anywhere in its subtree,
     * else the first match among its children, so the outermost clickable ancestor of the text
     * wins.
     */
    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.contains(SemanticsActions.OnClick) && text in texts(node)) node
        else node.children.firstNotNullOfOrNull { clickable(it, text) }

    /**
     * Starts a server on port 0, which picks a free port, for each test instance. It points
     * prirero.api.url at that server before any activity is built, so the app's API calls reach
     * it.
     */
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    /**
     * Clears the session event set by the reload step so that it does not carry into the next
     * test, then removes the URL property and stops the server.
     */
    @After
    fun stop() {
        o.EventSession.getInstance().currentEvent = null
        System.clearProperty("prirero.api.url")
        server.stop()
    }

    /**
     * Lifting pointer index 1 while index 0 stays down must still be intercepted as a gesture tap,
     * not only a lift of the first pointer.
     */
    @Test
    fun liftingTheSecondFingerFirstCountsTheTap() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val root = activity.findViewById<o.DiagnosticGestureLayout>(R.id.activityContainer)
        assertTrue(root.onInterceptTouchEvent(twoFingerLift(finger = 1)))
    }

    @Test
    fun gestureOpensTheScreenWhoseRowsActOnTheirSettings() {
        AndroidKeyStoreStandIn.install()
        val start = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = start.get()
        val root = activity.findViewById<o.DiagnosticGestureLayout>(R.id.activityContainer)
        // Each of the three taps must be intercepted; the password dialog is looked up only after
        // all three.
        repeat(3) { assertTrue(root.onInterceptTouchEvent(twoFingerLift())) }
        frames()
        // The sign-in dialog is a DialogFragment added under this tag; its AlertDialog holds the
        // password EditText, which is found by searching the dialog's decor view.
        val signIn = activity.supportFragmentManager.findFragmentByTag("diagnostic_sign_in_dialog") as DialogFragment
        val dialog = signIn.dialog as AlertDialog
        find(dialog.window!!.decorView, EditText::class.java)!!.setText("DIAGNOSTIC_PASSWORD_1")
        // The positive button submits the typed password; once the frames have run, the activity
        // must have recorded a start of DiagnosticsActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        frames()
        // The recorded intent is reused to build the diagnostics activity, so that activity
        // receives the same extras.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DiagnosticsActivity::class.java.name, intent.component!!.className)

        val settings = ShownSettings()
        // Only create runs before the view model is requested through this factory.
        // ViewModelProvider caches the DiagnosticsViewModel over ShownSettings in the activity's
        // store, so a later lookup of the same class under the default key returns this instance
        // instead of building a new one.
        val controller = Robolectric.buildActivity(DiagnosticsActivity::class.java, intent).create()
        ViewModelProvider(controller.get(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = DiagnosticsViewModel(settings) as T
        })[DiagnosticsViewModel::class.java]
        controller.start().resume().visible()
        frames()
        // Breadth-first walk of the window's view tree, one level at a time until a level is
        // empty, taking the first view that is a Compose RootForTest; its semantics owner gives
        // the screen's node tree.
        val compose = generateSequence(listOf(controller.get().window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().first { it is RootForTest } as RootForTest
        // Read again on each call, so later assertions see the tree after recomposition.
        fun tree() = compose.semanticsOwner.unmergedRootSemanticsNode
        assertTrue(texts(tree()).containsAll(listOf("Service Actions", "Create Device Status Doc", "App id: com.prirero.watkins",
            "Admin Mode", "Local Notifications", "Reload Local Notifications")))

        // Invokes the Admin Mode row's click action directly. The row was loaded unchecked
        // (false), so one click must write exactly AdminMode = true.
        clickable(tree(), "Admin Mode")!!.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        assertEquals(listOf(DiagnosticsKey.AdminMode to true), settings.changes)

        // reloading schedules the event's future notifications that the notifications script lists
        server.put("answers/notifications/get-all-notifications", listOf(
            mapOf("delivery_mode" to "schedule", "timestamp" to 2000000000, "title" to "Keynote", "subtitle" to "starts soon"),
            mapOf("delivery_mode" to "push", "timestamp" to 2000000000, "title" to "Pushed")))
        // The reload needs a current event; its eid and pid must show up in the job's extras.
        o.EventSession.getInstance().currentEvent = PrireRoEvent(eid = "e1", pid = "p1")
        clickable(tree(), "Reload Local Notifications")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val jobs = activity.getSystemService(JobScheduler::class.java)
        // Waits up to 200 rounds of frames plus 10 ms of real time each, because the script is
        // fetched over a real socket from the server.
        repeat(200) { if (jobs.allPendingJobs.isEmpty()) { frames(); Thread.sleep(10) } }
        // single() requires exactly one job: the "schedule" entry becomes a job and the "push"
        // entry must not.
        val job = jobs.allPendingJobs.single()
        assertEquals(listOf("Keynote", "starts soon", "e1", "p1"), listOf("title", "subtitle", "eid", "pid").map { job.extras.getString(it) })

        // a message holds the screen's later events until its snackbar goes
        clickable(tree(), "Create Device Status Doc")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Once the frames have run, the click's status message must be present as text in the
        // tree.
        frames()
        assertTrue("Creating new DeviceStatus document..." in texts(tree()))
        // Destroys the diagnostics activity first and then the main one.
        controller.destroy()
        start.destroy()
    }
}
