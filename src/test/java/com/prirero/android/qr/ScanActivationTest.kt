package com.prirero.android.qr

import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.ActivateScanFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.camera.FrameCamera
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/**
 * Scan activation, from just behind the activation screen (ActivationWithScanFragment, not in the
 * build): the camera's frames are read while the screen is started, and a code read is turned into
 * an activation code or an invitation; a frame without a code gives nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ScanActivationTest {
    class ActivationScreen : ActivateScanFragment() {
        val scanned = mutableListOf<String>()
        override fun onActivationCodeScanned(outcode: String) { scanned += outcode }
        override fun onInvitationEmailScanned(authCode: String, email: String) { scanned += "$email $authCode" }
    }

    private val frame = File.createTempFile("frame", ".png")

    @After
    fun clear() {
        System.clearProperty(FrameCamera.FRAME_PROPERTY)
    }

    /** Shows the camera a QR code of the text (or a blank frame when null) for one frame's time. */
    private fun show(text: String?) {
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 300, 300) }
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (matrix?.get(x, y) == true) 0 else 0xffffff)
        ImageIO.write(image, "png", frame)
        System.setProperty(FrameCamera.FRAME_PROPERTY, frame.path)
        shadowOf(Looper.getMainLooper()).idleFor(FrameCamera.FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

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
