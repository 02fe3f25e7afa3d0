package com.prirero.android.intents

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import com.prirero.android.PrireRoActivity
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

/**
 * The deep links the app handles: each authority is classified, and each link type reads its own
 * parameters; an activation link opens the sync of its code.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun linksAreClassifiedAndReadTheirParameters() {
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

        assertEquals(PrireRoIntent.PrireRoIntentType.UNKNOW, PrireRoIntent(link("watkins://other")).type)
    }

    @Test
    fun otherSchemesAreNotAppLinks() {
        val intent = PrireRoIntent(link("https://act?code"))
        assertFalse(intent.isPrireRoLink)
        assertNull(intent.type)
    }

    private fun screen(activity: PrireRoActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!.childFragmentManager.primaryNavigationFragment

    @Test
    fun anActivationLinkOpensTheSyncOfItsCodeAtLaunchAndAsANewIntent() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java, link("watkins://act?muse4455")).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragment_sync, activity.navigator.currentDestination?.id)
        assertEquals("MUSE4455", (screen(activity) as SyncFragment).activationCode)

        // an empty code does nothing
        controller.newIntent(link("watkins://act"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("MUSE4455", (screen(activity) as SyncFragment).activationCode)

        controller.newIntent(link("watkins://act?ROCK5566"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ROCK5566", (screen(activity) as SyncFragment).activationCode)
        controller.destroy()
    }
}
