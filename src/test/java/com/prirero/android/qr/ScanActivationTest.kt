package com.prirero.android.qr

import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.ActivateScanFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Scan activation, over the scanning base of the activation screen (ActivateScanFragment, as
 * ActivationWithScanFragment extends it): the camera's frames are read while the screen is started, and a code read is turned into
 * an activation code or an invitation; a frame without a code gives nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ScanActivationTest {
    class ActivationScreen : ActivateScanFragment() {
        val scanned = mutableListOf<String>()
        override fun onActivationCodeScanned(outcode: String) { scanned += outcode }
        override fun onInvitationEmailScanned(authCode: String, email: String) { scanned += "$email $authCode" }
    }

    @After
    fun clear() = CameraFrames.clear()

    private fun show(text: String?) = CameraFrames.show(text)

    @Test
    fun scannedCodesActivateOrInvite() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val screen = ActivationScreen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        show("https://join.example.org/a?lang=en&code=ABC123")
        show(null)
        show("prirero://act?XYZ789")
        show("https://join.example.org/invite?email=ann@example.org&invitationToken=T1")
        show("SHORTCODE")

        assertEquals(listOf("ABC123", "XYZ789", "ann@example.org T1", "SHORTCODE"), screen.scanned)
    }
}
