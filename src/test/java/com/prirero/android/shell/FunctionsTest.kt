package com.prirero.android.shell

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.AlertDialogFragment
import com.prirero.watkins.R
import o.BroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/** Function families run from a `prirero://` target on the started app. */
@RunWith(RobolectricTestRunner::class)
class FunctionsTest {

    private fun start(): PrireRoActivity =
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun run(activity: PrireRoActivity, function: String, json: String? = null) {
        val target = "prirero://$function" + (json?.let { "?" + URLEncoder.encode(it, "UTF-8") } ?: "")
        BroadcastManager.getInstance(activity).sendBroadcastSync(Intent(PrireRoActivity.EXECUTE_FUNCTION).putExtra("target", target))
        idle()
    }

    /**
     * Only direct children of activityContainer are checked, so the indicator counts as shown when
     * a visible ProgressBar sits at that level.
     */
    private fun loadingShown(activity: PrireRoActivity): Boolean {
        val container = activity.binding.activityContainer
        return (0 until container.childCount).map { container.getChildAt(it) }
            .any { it is ProgressBar && it.visibility == View.VISIBLE }
    }

    @Test
    fun closingTheLastNavGoesBackAndRunsItsSuccessTargets() {
        val activity = start()
        val startScreen = activity.navigator.currentDestination?.id
        run(activity, "openappsettings")
        assertEquals(R.id.fragment_settings, activity.navigator.currentDestination?.id)
        // the success target, run after the screen is closed, shows the loading indicator
        val success = URLEncoder.encode("""{"enabled":true}""", "UTF-8")
        // Only the Success target may run: the Fail target would reopen settings, which the next
        // assertion rules out. The success target carries its own encoded JSON inside the outer
        // JSON.
        run(activity, "closeLastNav", """{"on":[{"type":"Fail","target":"prirero://openappsettings"},
            {"type":"Success","target":"prirero://showloadingindicator?$success"}]}""")
        assertEquals(startScreen, activity.navigator.currentDestination?.id)
        assertTrue(loadingShown(activity))
        // The same function with enabled false hides the indicator again.
        run(activity, "showloadingindicator", """{"enabled":false}""")
        assertTrue(!loadingShown(activity))
    }

    @Test
    fun anAlertShowsAsADialogOnTheScreen() {
        // as on a fresh start, no app lock is loaded (a lock screen of another test may have
        // loaded its properties in this process)
        o.AppLockManager::class.java.getDeclaredField("lockProperties").apply { isAccessible = true }
            .set(o.AppLockManager.getInstance(), null)
        val activity = start()
        run(activity, "alert", """{"title":"Hello","message":"M","buttons":[{"title":"OK","target":"prirero://openappsettings"}]}""")
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        // When the nav host has no primary child screen, the host itself is searched for the
        // dialog.
        val screen = navHost.childFragmentManager.primaryNavigationFragment ?: navHost
        val alert = screen.childFragmentManager.findFragmentByTag("alert_dialog") as AlertDialogFragment?
        assertNotNull(alert)
        assertTrue(alert!!.dialog!!.isShowing)
    }

    /** An alert whose subclass hooks tell which button role was tapped. */
    class RoleAlert : AlertDialogFragment() {
        /**
         * Each RoleAlert keeps its own list, so each pass of the loop below reports only its own
         * tap.
         */
        val tapped = mutableListOf<String>()
        override fun onPositiveButtonClick(dialog: DialogInterface) { tapped += "positive" }
        override fun onNeutralButtonClick(dialog: DialogInterface) { tapped += "neutral" }
        override fun onNegativeButtonClick(dialog: DialogInterface) { tapped += "negative" }
    }

    @Test
    fun eachAlertButtonRunsTheHookOfItsRole() {
        val activity = start()
        // A fresh alert with three buttons is shown for each button id and one button is tapped;
        // flatMap joins the per-alert lists, so the expected result shows that each id reached
        // only its own role's hook, exactly once.
        val tapped = listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE).flatMap { which ->
            val alert = RoleAlert()
            alert.setButtons(listOf(mapOf("title" to "No"), mapOf("title" to "Yes"), mapOf("title" to "Later")))
            alert.show(activity.supportFragmentManager, "roles")
            idle()
            (alert.dialog as AlertDialog).getButton(which).performClick()
            idle()
            alert.tapped
        }
        assertEquals(listOf("positive", "neutral", "negative"), tapped)
    }

    @Test
    fun anInAppNotificationIsBroadcastUnderItsName() {
        val activity = start()
        var received: Intent? = null
        BroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received = intent }
        }, IntentFilter("agenda.reload"))
        // The intent's action equals the "name" parameter, and "data" arrives as a serializable
        // map extra.
        run(activity, "postnotification", """{"name":"agenda.reload","data":{"session":"42"}}""")
        idle()
        assertEquals(mapOf("session" to "42"), received?.getSerializableExtra("data"))
    }

    @Test
    fun theStepCountGoesToTheSuccessTargetsAndAnErrorToTheFailOnes() {
        val activity = start()
        val received = mutableListOf<Any?>()
        BroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent.getSerializableExtra("data")) }
        }, IntentFilter("steps.read"))
        // The {{steps}} and {{error}} placeholders are filled into the nested postnotification
        // targets. The data point inserted below, 100070 to 100100 in seconds, lies inside the
        // from and to range.
        val on = """{"from":100000,"to":103600,"on":[
            {"type":"Success","target":"prirero://postnotification?{\"name\":\"steps.read\",\"data\":{\"steps\":\"{{steps}}\"}}"},
            {"type":"Fail","target":"prirero://postnotification?{\"name\":\"steps.read\",\"data\":{\"error\":\"{{error}}\"}}"}]}"""
        // no signed-in account: the error goes to the Fail targets
        run(activity, "steps", on)
        idle()
        // With no Google account on the device, the failure text is passed to the Fail target.
        assertEquals(mapOf("error" to "GoogleSignInAccount is Null"), received.last())

        // Adding a com.google account to the shadow AccountManager is what lets
        // getLastSignedInAccount return an account here.
        shadowOf(android.accounts.AccountManager.get(activity)).addAccount(android.accounts.Account("walker@example.com", "com.google"))
        val account = com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(activity)!!
        val source = com.google.android.gms.fitness.data.DataSource.Builder()
            .setDataType(com.google.android.gms.fitness.data.DataType.TYPE_STEP_COUNT_DELTA)
            .setType(com.google.android.gms.fitness.data.DataSource.TYPE_RAW).setStreamName("step_counter").setAppPackageName("com.example.device").build()
        val point = com.google.android.gms.fitness.data.DataPoint.builder(source).setField(com.google.android.gms.fitness.data.Field.FIELD_STEPS, 120)
            .setTimeInterval(100070, 100100, java.util.concurrent.TimeUnit.SECONDS).build()
        com.google.android.gms.fitness.Fitness.getHistoryClient(activity, account).insertData(com.google.android.gms.fitness.data.DataSet(listOf(point)))
        // The same request now finds the inserted point and reaches the Success target instead.
        run(activity, "steps", on)
        idle()
        // The count of 120 arrives as the string "120", because the placeholder sits inside a JSON
        // string.
        assertEquals(mapOf("steps" to "120"), received.last())
    }

    @Test
    fun activatingAnEventByItsCodeOpensItsSync() {
        val activity = start()
        run(activity, "activateevent", """{"actcode":"EXPO24"}""")
        assertEquals(R.id.fragment_sync, activity.navigator.currentDestination?.id)
        // The code from the parameters is handed to the sync screen as its activation_code_arg
        // argument.
        assertEquals("EXPO24", activity.navigator.currentBackStackEntry?.arguments?.getString("activation_code_arg"))
    }

    @Test
    fun aSignalListenerForwardsItsSignalsToTheWebViewUntilRemoved() {
        val activity = start()
        val received = mutableListOf<Any?>()
        BroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent.getSerializableExtra("webview:data")) }
        }, IntentFilter("webview:notify"))
        val socket = common.SignalBus.mapping()
        // A dynamic proxy of okhttp3.WebSocket whose toString answers "socket" and whose other
        // methods return null.
        val ws = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(okhttp3.WebSocket::class.java)) { _, m, _ ->
            if (m.name == "toString") "socket" else null } as okhttp3.WebSocket
        val message = """{"signal":{"type":"polls/7","open":true}}"""
        run(activity, "signalhandler", """{"name":"addSignalListener","type":"polls/7","listenerId":"a1"}""")
        // The message is delivered straight to the bus's socket listener, as if it had arrived
        // from the server.
        socket.SocketListener().onMessage(ws, message)
        idle()
        // The forwarded payload is the parsed message plus the listener's id, with the boolean
        // kept as a boolean.
        assertEquals(listOf(mapOf("signal" to mapOf("type" to "polls/7", "open" to true), "listenerId" to "a1")), received)
        run(activity, "signalhandler", """{"name":"removeSignalListener","type":"polls/7","listenerId":"a1"}""")
        socket.SocketListener().onMessage(ws, message)
        idle()
        // After removeSignalListener, the second message adds nothing, so only the first payload
        // remains.
        assertEquals(1, received.size)
    }

    /**
     * The same polling helper: up to 250 rounds of idle, check and 20 ms sleep, then
     * AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Reads the document passed to the current screen under "nav_doc"; the result is null when no
     * such argument exists.
     */
    private fun shownDoc(activity: PrireRoActivity) =
        activity.navigator.currentBackStackEntry?.arguments?.getSerializable("nav_doc") as com.prirero.android.models.navdoc.NavDoc?

    @org.junit.After
    fun noEvent() {
        o.EventSession.getInstance().currentEvent = null
    }

    @Test
    fun openNavOpensTheScreenOfItsDocsType() {
        val activity = start()
        // a doc given whole, read as its nav type's doc
        run(activity, "opennav", """{"navtype":"blocks_nav","title":"Program"}""")
        assertEquals(R.id.fragment_blocks, activity.navigator.currentDestination?.id)
        // The given parameters themselves become the doc, so their title shows up on the opened
        // screen.
        assertEquals("Program", shownDoc(activity)?.title)
        // presentnav opens a doc as opennav does
        run(activity, "presentnav", """{"navtype":"agenda_nav","title":"Agenda"}""")
        assertEquals(R.id.fragment_agenda, activity.navigator.currentDestination?.id)
        // presentnav builds the doc type that matches its navtype, here AgendaNavDoc.
        assertTrue(shownDoc(activity) is com.prirero.android.models.navdoc.AgendaNavDoc)
        // a list with a remote data source pages through it
        run(activity, "opennav", """{"navtype":"list_nav","remoteDs":{"sourceType":"URL"}}""")
        // The remote data source is what picks the paginated list screen for list_nav.
        assertEquals(R.id.fragment_paginated_list, activity.navigator.currentDestination?.id)
        // a document of the current event opens on the PDF screen
        o.EventSession.getInstance().currentEvent = com.prirero.android.domain.data.model.PrireRoEvent(eid = "ev", pid = "p", appEIDPID = "ev-p")
        run(activity, "opennav", """{"navtype":"document_nav","title":"Guide"}""")
        assertEquals(R.id.fragment_pdf_loading, activity.navigator.currentDestination?.id)
        assertTrue(shownDoc(activity) is com.prirero.android.models.navdoc.DocumentNavDoc)
        // a web page with a live stream opens the live stream's screen
        run(activity, "opennav", """{"navtype":"webview_nav","liveStreamId":"ls-9"}""")
        // The live stream opens as a separate activity carrying the stream id in one of its
        // extras.
        val live = shadowOf(activity).nextStartedActivity
        assertTrue(live.extras!!.keySet().any { live.extras!!.get(it) == "ls-9" })
        // The nav destination is unchanged, so no in-app screen was opened for the web page.
        assertEquals(R.id.fragment_pdf_loading, activity.navigator.currentDestination?.id)
    }

    @Test
    fun aPreviewPlaysAMediaLinkAndOpensAnyOtherInACustomTab() {
        val activity = start()
        run(activity, "startPictureInPicturePreview", """{"url":"https://media.example/talks/keynote.mp4"}""")
        // A URL ending in .mp4 opens the in-app player screen.
        assertEquals(R.id.fragment_player, activity.navigator.currentDestination?.id)
        run(activity, "startPictureInPicturePreview", """{"url":"https://media.example/about"}""")
        // Any other URL is started as an activity whose data is that URL.
        assertEquals("https://media.example/about", shadowOf(activity).nextStartedActivity?.dataString)
    }

    @Test
    fun sharingHandsTheTextsToTheChooser() {
        val activity = start()
        run(activity, "shareexternal", """{"params":{"title":"Share","data":[{"type":"text","content":"Hello"},{"type":"url","content":"https://ex.example/a"}]}}""")
        lateinit var chooser: Intent
        // The chooser is started for a result and may arrive after run returns, so the test polls
        // for it.
        waitFor { shadowOf(activity).nextStartedActivityForResult?.intent?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.action)
        // Each data item's content is followed by a newline, text and URL alike, and all of them
        // are joined into one EXTRA_TEXT.
        assertEquals("Hello\nhttps://ex.example/a\n", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun loggingOutDeactivatesTheActiveEventAndShowsTheList() {
        // The event is stored active with an auth key, so that logout has something to undo.
        val event = com.prirero.android.domain.data.model.PrireRoEvent(eid = "ev-out", pid = "p", appEIDPID = "ev-out-p", actCode = "OUT1", authKey = "k", activeEvent = true)
        val repository = common.ServiceLocator.eventRepository
        kotlinx.coroutines.runBlocking { repository.saveEvent(event) }
        val activity = start()
        o.EventSession.getInstance().currentEvent = event
        run(activity, "openappsettings")
        // A non-empty token shows that logout clears it to an empty string.
        repository.sessionToken.set("session")
        run(activity, "logout")
        // Logout completes asynchronously, so the test waits for the list to be shown.
        waitFor { activity.navigator.currentDestination?.id == R.id.fragment_event_list }
        // nothing leads back to the event's screens
        assertEquals(null, activity.navigator.previousBackStackEntry)
        assertEquals(null, o.EventSession.getInstance().currentEvent)
        assertEquals("", repository.sessionToken.get())
        val stored = kotlinx.coroutines.runBlocking { repository.getEvents() }.first { it.appEIDPID == "ev-out-p" }
        // The stored copy is deactivated and its auth key removed.
        assertTrue(!stored.activeEvent && stored.authKey == null)
    }
}
