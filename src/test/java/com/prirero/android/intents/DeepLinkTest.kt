/*
 * Checks how the intent wrappers sort VIEW intents by scheme and authority and which parameters
 * each one reads, then follows activation links through the running app. The first two tests build
 * the wrappers directly from intents. The last test starts a BackendServer on a free port and
 * points the app's API URL property at it before the activity is built. It then feeds new intents
 * through the controller and polls with waitFor until navigation settles. Its finally block clears
 * the property and stops the server even when an assertion fails.
 */
package com.prirero.android.intents

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import backend.BackendServer
import common.MainApplication
import android.view.View
import android.view.ViewGroup
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.PastTheCheckPolicyDialog
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.watkins.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The deep links the app handles: each authority is classified, and each link type reads its own
 * parameters; an activation link opens the sync of its code once its legal requirements are accepted.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /**
     * Builds an ACTION_VIEW intent whose data is the parsed URI, which is how an external link
     * reaches the app.
     */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun linksAreClassifiedAndReadTheirParameters() {
        // The activation code is the bare query with no key, and it is upper-cased: "ab12cd" reads
        // back as "AB12CD".
        val activation = ActivationIntent(link("watkins://act?ab12cd"))
        assertTrue(activation.isPrireRoLink)
        assertEquals(PrireRoIntent.PrireRoIntentType.ACTIVATION, activation.type)
        assertEquals("AB12CD", activation.activationCode)

        val invitation = InvitationIntent(link("prirero://invite?invitationToken=t1&email=a%40b.c"))
        assertEquals(PrireRoIntent.PrireRoIntentType.INVITATION, invitation.type)
        assertEquals("t1", invitation.invitationToken)
        assertEquals("a@b.c", invitation.email)

        val reset = AccountLoginPasswordRecoveryIntent(link("watkins://password-reset?resetPasswordToken=r9"))
        assertEquals(PrireRoIntent.PrireRoIntentType.PASSWORD_RECOVERY, reset.type)
        assertEquals("r9", reset.resetPasswordToken)

        // A known scheme with an unrecognised authority is still typed, as UNKNOW, rather than
        // left null.
        assertEquals(PrireRoIntent.PrireRoIntentType.UNKNOW, PrireRoIntent(link("watkins://other")).type)
    }

    @Test
    fun otherSchemesAreNotAppLinks() {
        // The authority act alone is not enough: with an https scheme the intent is not an app
        // link and its type is null.
        val intent = PrireRoIntent(link("https://act?code"))
        assertFalse(intent.isPrireRoLink)
        assertNull(intent.type)
    }

    /**
     * The current screen is the primary navigation fragment of the host inside
     * main_constraint_layout; the !! fails the test if that host is missing.
     */
    private fun screen(activity: PrireRoActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!.childFragmentManager.primaryNavigationFragment

    /** The policy dialog runs from just behind its onCreate's integrity check (PastTheCheckPolicyDialog). */
    @Test
    @Config(shadows = [PastTheCheckPolicyDialog::class], instrumentedPackages = ["com.prirero.android.legalrequirements.dialog"])
    fun anActivationLinkOpensTheSyncOfItsCodeAfterItsLegalRequirements() {
        // Port 0 lets the system choose a free port, and port() reads back the one actually bound.
        val backend = BackendServer.start(0)
        // Set before the activity is built, so that the app's API base is this local server from
        // the start.
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + backend.port() + "/api/v1/")
        // The launch intent carries a lower-case code, which the sync screen later shows
        // upper-cased.
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java, link("watkins://act?muse4455")).setup()
        try {
            val activity = controller.get()
            // the code has no legal requirements at the backend: its sync opens
            waitFor { activity.navigator.currentDestination?.id == R.id.fragment_sync }
            assertEquals("MUSE4455", (screen(activity) as SyncFragment).activationCode)

            // an empty code does nothing
            controller.newIntent(link("watkins://act"))
            // One idle suffices here: the sync screen must still show the previous code, so the
            // empty link replaced nothing.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("MUSE4455", (screen(activity) as SyncFragment).activationCode)

            controller.newIntent(link("watkins://act?ROCK5566"))
            waitFor { (screen(activity) as SyncFragment).activationCode == "ROCK5566" }

            // a code with legal requirements asks for them first; its sync waits for their acceptance
            backend.put("legal/requirements/" + MainApplication.instance.brandingName + "/EXPO24",
                mapOf("legalRequirements" to listOf(mapOf("id" to "terms", "link" to "terms", "linkLabel" to "Terms"))))
            controller.newIntent(link("watkins://act?expo24"))
            // The wait lasts until the dialog's view exists, because requireView below needs it.
            waitFor { activity.supportFragmentManager.findFragmentByTag("event_policy_dialog")?.view != null }
            // While the dialog is open, the sync screen still shows the previous code.
            assertEquals("ROCK5566", (screen(activity) as SyncFragment).activationCode)
            val dialog = (activity.supportFragmentManager.findFragmentByTag("event_policy_dialog") as EventPolicyDialog).requireView()
            ((dialog.findViewById<ViewGroup>(R.id.policy_container).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
            // The OK button then confirms, after which the sync screen switches to the new code.
            dialog.findViewById<View>(R.id.ok_button).performClick()
            waitFor { (screen(activity) as SyncFragment).activationCode == "EXPO24" }
        } finally {
            // The cleanup runs in finally, so a failed wait cannot leave the property set or the
            // server running for later tests.
            controller.destroy()
            System.clearProperty("prirero.api.url")
            backend.stop()
        }
    }

    /**
     * Polls up to 1500 rounds: each round idles the main looper, checks the condition, then sleeps
     * 20 ms, so the wait lasts about 30 s before it throws. The condition is checked after the
     * idle, so work posted just before the call is seen without a sleep.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }
}
