package com.prirero.android.shell

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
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
        run(activity, "closeLastNav", """{"on":[{"type":"Fail","target":"prirero://openappsettings"},
            {"type":"Success","target":"prirero://showloadingindicator?$success"}]}""")
        assertEquals(startScreen, activity.navigator.currentDestination?.id)
        assertTrue(loadingShown(activity))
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
        val screen = navHost.childFragmentManager.primaryNavigationFragment ?: navHost
        val alert = screen.childFragmentManager.findFragmentByTag("alert_dialog") as AlertDialogFragment?
        assertNotNull(alert)
        assertTrue(alert!!.dialog!!.isShowing)
    }

    @Test
    fun anInAppNotificationIsBroadcastUnderItsName() {
        val activity = start()
        var received: Intent? = null
        BroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received = intent }
        }, IntentFilter("agenda.reload"))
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
        val on = """{"from":100000,"to":103600,"on":[
            {"type":"Success","target":"prirero://postnotification?{\"name\":\"steps.read\",\"data\":{\"steps\":\"{{steps}}\"}}"},
            {"type":"Fail","target":"prirero://postnotification?{\"name\":\"steps.read\",\"data\":{\"error\":\"{{error}}\"}}"}]}"""
        // no signed-in account: the error goes to the Fail targets
        run(activity, "steps", on)
        idle()
        assertEquals(mapOf("error" to "GoogleSignInAccount is Null"), received.last())

        shadowOf(android.accounts.AccountManager.get(activity)).addAccount(android.accounts.Account("walker@example.com", "com.google"))
        val account = com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(activity)!!
        val source = com.google.android.gms.fitness.data.DataSource.Builder()
            .setDataType(com.google.android.gms.fitness.data.DataType.TYPE_STEP_COUNT_DELTA)
            .setType(com.google.android.gms.fitness.data.DataSource.TYPE_RAW).setStreamName("step_counter").setAppPackageName("com.example.device").build()
        val point = com.google.android.gms.fitness.data.DataPoint.builder(source).setField(com.google.android.gms.fitness.data.Field.FIELD_STEPS, 120)
            .setTimeInterval(100070, 100100, java.util.concurrent.TimeUnit.SECONDS).build()
        com.google.android.gms.fitness.Fitness.getHistoryClient(activity, account).insertData(com.google.android.gms.fitness.data.DataSet(listOf(point)))
        run(activity, "steps", on)
        idle()
        assertEquals(mapOf("steps" to "120"), received.last())
    }

    @Test
    fun activatingAnEventByItsCodeOpensItsSync() {
        val activity = start()
        run(activity, "activateevent", """{"actcode":"EXPO24"}""")
        assertEquals(R.id.fragment_sync, activity.navigator.currentDestination?.id)
        assertEquals("EXPO24", activity.navigator.currentBackStackEntry?.arguments?.getString("sync_code"))
    }

    @Test
    fun aSignalListenerForwardsItsSignalsToTheWebViewUntilRemoved() {
        val activity = start()
        val received = mutableListOf<Any?>()
        BroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent.getSerializableExtra("webview:data")) }
        }, IntentFilter("webview:notify"))
        val socket = common.SignalBus.mapping()
        val ws = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(okhttp3.WebSocket::class.java)) { _, m, _ ->
            if (m.name == "toString") "socket" else null } as okhttp3.WebSocket
        val message = """{"signal":{"type":"polls/7","open":true}}"""
        run(activity, "signalhandler", """{"name":"addSignalListener","type":"polls/7","listenerId":"a1"}""")
        socket.SocketListener().onMessage(ws, message)
        idle()
        assertEquals(listOf(mapOf("signal" to mapOf("type" to "polls/7", "open" to true), "listenerId" to "a1")), received)
        run(activity, "signalhandler", """{"name":"removeSignalListener","type":"polls/7","listenerId":"a1"}""")
        socket.SocketListener().onMessage(ws, message)
        idle()
        assertEquals(1, received.size)
    }
}
