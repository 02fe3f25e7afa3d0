package com.prirero.android.qr

import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.robolectric.Shadows.shadowOf
import stubs.camera.FrameCamera
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** What the test camera sees: a picture file named by -Dscanner.frame. */
object CameraFrames {
    private val frame = File.createTempFile("frame", ".png")

    /** Shows the camera a QR code of the text (or a blank frame when null) for one frame's time. */
    fun show(text: String?) {
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 300, 300) }
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (matrix?.get(x, y) == true) 0 else 0xffffff)
        ImageIO.write(image, "png", frame)
        System.setProperty(FrameCamera.FRAME_PROPERTY, frame.path)
        shadowOf(Looper.getMainLooper()).idleFor(FrameCamera.FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun clear() {
        System.clearProperty(FrameCamera.FRAME_PROPERTY)
    }
}
