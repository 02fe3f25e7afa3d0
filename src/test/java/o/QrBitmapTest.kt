/*
 * Renders text with SurfaceConfig.ConfigSize.read and decodes the bitmap with ZXing's QRCodeReader
 * to check that the same text comes back, including characters outside Latin-1. A second test
 * expects null content and a negative size to throw.
 */
package o

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "My QR": the bitmap SurfaceConfig makes reads back as the code it was made from. */
@RunWith(RobolectricTestRunner::class)
class QrBitmapTest {

    /**
     * Copies the ARGB pixels row by row (stride equals width) into a luminance source;
     * HybridBinarizer reduces it to black and white, and decode throws if it finds no code.
     */
    private fun readBack(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun qrReadsBackAsTheCodeIncludingTextBeyondLatin1() {
        val latin = SurfaceConfig.ConfigSize.read("user-4711", BarcodeFormat.QR_CODE, 240)!!
        // A requested size of 240 gives a bitmap 240 pixels wide.
        assertEquals(240, latin.width)
        assertEquals("user-4711", readBack(latin))
        // Characters outside ISO-8859-1 (ë, Ł, 東京) must come back unchanged after encoding and
        // decoding.
        assertEquals("Zoë Łukasz 東京", readBack(SurfaceConfig.ConfigSize.read("Zoë Łukasz 東京", BarcodeFormat.QR_CODE, 240)!!))
    }

    @Test
    fun noContentOrANegativeSizeIsRefused() {
        // RuntimeException matches any unchecked exception subtype that the call throws.
        assertThrows(RuntimeException::class.java) { SurfaceConfig.ConfigSize.read(null, BarcodeFormat.QR_CODE, 100) }
        assertThrows(RuntimeException::class.java) { SurfaceConfig.ConfigSize.read("x", BarcodeFormat.QR_CODE, -1) }
    }
}
