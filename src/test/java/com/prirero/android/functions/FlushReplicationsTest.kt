package com.prirero.android.functions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.prirero.android.PrireRoActivity
import com.prirero.watkins.R
import o.BroadcastManager
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** `prirero://flushreplications`: the replicated event data is handed on, and the screens hear it. */
@RunWith(RobolectricTestRunner::class)
class FlushReplicationsTest {

    @Test
    fun theFunctionAnnouncesTheReplicatedData() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        var heard = 0
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                heard++
            }
        }
        val broadcasts = BroadcastManager.getInstance(activity)
        broadcasts.registerReceiver(receiver, IntentFilter("event_data_replicated_and_calculated"))
        try {
            // run on the shown screen, as the activity's function receiver does
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
            // The target is the nav host's primary navigation fragment, or the host itself when
            // none is set.
            PrireRoUri.parse("prirero://flushreplications").createFunction()
                .execute(navHost.childFragmentManager.primaryNavigationFragment ?: navHost)
            // Idling runs work the function posted to the main thread before the count is read.
            shadowOf(Looper.getMainLooper()).idle()
            // Exactly one, so a repeated broadcast fails as well as a missing one.
            assertEquals(1, heard)
        } finally {
            broadcasts.unregisterReceiver(receiver)
            controller.pause().stop().destroy()
        }
    }
}
