/*
 * Registers a receiver through BroadcastManager on the Robolectric application. The test then asks
 * NonIntrusiveNotificationHandler to show one full notification, followed by null. It checks that
 * exactly one broadcast arrives, carrying content, style, action and duration each under its own
 * extra key. Idling the main looper delivers what was posted to it.
 */
package com.prirero.android.conv

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import common.NonIntrusiveNotificationHandler
import o.BroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A non-intrusive (in-app) notification is broadcast with its content, style, action and duration.
 * The broadcast's action is a hidden string (its table is empty here), so this listens from just
 * behind it, for the action the handler sends.
 */
@RunWith(RobolectricTestRunner::class)
class InAppNotificationTest {
    @Test
    fun theNotificationsPartsTravelInItsBroadcast() {
        // Every intent the receiver gets is kept, so single() later also proves the null call
        // produced no broadcast.
        val received = mutableListOf<Intent>()
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
        }, IntentFilter(""))

        NonIntrusiveNotificationHandler.instance.showNotification(mapOf(
            "message" to mapOf("title" to "Coffee break", "body" to "In the hall"),
            "icon" to "cup", "iconColor" to "#FFFFFF", "backgroundColor" to "#FB4F15", "contentColor" to "#000000",
            "action" to mapOf("path" to "agenda/open", "params" to mapOf("id" to "s1")),
            "duration" to "5000"))
        // single() below fails if this call broadcasts anything.
        NonIntrusiveNotificationHandler.instance.showNotification(null)
        shadowOf(Looper.getMainLooper()).idle()

        val extras = received.single().extras!!
        assertEquals(InAppNotificationContent("Coffee break", "In the hall"), extras.getParcelable<InAppNotificationContent>("data"))
        // The constructor order is icon, icon colour, content colour, then background colour. This
        // differs from the order of keys in the map above, so each value is matched by key, not by
        // position.
        assertEquals(InAppNotificationStyle("cup", "#FFFFFF", "#000000", "#FB4F15"), extras.getParcelable<InAppNotificationStyle>("notification_style"))
        val action = extras.getSerializable("notification_action") as AppScriptInfo
        assertEquals("agenda/open" to mapOf("id" to "s1"), action.jsPath to action.params)
        // The duration arrives as the string "5000" and is read back as the int 5000.
        assertEquals(5000, extras.getInt("notification_duration"))
    }
}
