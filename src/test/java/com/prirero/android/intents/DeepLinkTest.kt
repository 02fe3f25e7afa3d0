package com.prirero.android.intents

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The deep links the app handles: each authority is classified, and each link type reads its own
 * parameters. (The activation, invitation and password screens the links lead to are not in the
 * build yet.)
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
}
