/*
 * Groups a camera range holder, an interaction observer and a QR code renderer. ConfigSize reads a
 * target AE FPS range from camera quirks. Its composable turns a Begin/End interaction stream into
 * a boolean through CodecEventCollector. The renderer checks its arguments, picks a charset,
 * encodes with QRCodeWriter, then copies the bit matrix into an ARGB bitmap.
 */
package o

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Range

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk as RangeEntry
import androidx.camera.core.impl.Quirks
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import java.util.ArrayList
import java.util.EnumMap

/**
 * Only a holder for nested types; the private constructor prevents instances.
 */
class SurfaceConfig private constructor() {

    class ConfigSize {
        @JvmField
        var range: Range<Int>? = null

        constructor(provider: Quirks) {
            val entry = provider.get(RangeEntry::class.java)
            // Stays null when the quirks hold no such entry.
            range = entry?.targetAeFpsRange
        }

        constructor()

        companion object {
            // Reports whether any begun event from the source has not ended yet
            @Composable
            @JvmStatic
            fun observeCodecEvents(source: InteractionSource): State<Boolean> {
                val state = remember {
                    mutableStateOf(false)
                }

                // A new source restarts collection with an empty list, but the state keeps its
                // last value until the next event.
                LaunchedEffect(source) {
                    val list = ArrayList<SurfaceConfig.ConfigType.Begin>()
                    source.interactions.collect(
                        CodecEventCollector(
                            list,
                            state
                        )
                    )
                }

                return state
            }

            // Returns "UTF-8" when the text has a character beyond Latin-1, else null
            private fun detectCharset(sequence: CharSequence): String? {
                for (i in sequence.indices) {
                    // For example 'é' (0xE9) stays in Latin-1 and leaves the result null, while
                    // '€' (0x20AC) selects UTF-8.
                    if (sequence.get(i).code > 0xFF) {
                        return "UTF-8"
                    }
                }
                return null
            }

            @JvmStatic
            @Throws(WriterException::class)
            fun read(s: String?, format: BarcodeFormat , imageSize: Int): Bitmap? {
                if (s == null) {
                    throw RuntimeException("ContentsToEncode is NULL!")
                }

                // A size of zero passes this check.
                if (imageSize < 0) {
                    throw RuntimeException("pixel dimension is a negative number!")
                }

                val hints = EnumMap<EncodeHintType, Any>(
                    EncodeHintType::class.java
                )
                val charSet = detectCharset(s)
                charSet?.let {
                    hints[EncodeHintType.CHARACTER_SET] = it
                }
                // Level H gives the most error recovery at the cost of a denser code.
                hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                val writer = QRCodeWriter()
                val bitMatrix = try {
                    // QRCodeWriter throws IllegalArgumentException for empty text or for any
                    // format other than QR_CODE, so those cases return null.
                    writer.encode(s, format, imageSize, imageSize, hints)
                } catch (iae: IllegalArgumentException) {
                    return null
                }

                val bitMatrixWidth = bitMatrix.width
                val bitMatrixHeight = bitMatrix.height
                val pixels = IntArray(bitMatrixHeight * bitMatrixWidth)
                for (y in 0 until bitMatrixHeight) {
                    for (x in 0 until bitMatrixWidth) {
                        // Row-major index: with width 29, x = 3 and y = 2 land at 2 * 29 + 3 = 61.
                        pixels[y * bitMatrixWidth + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                    }
                }

                // Sized from the matrix rather than imageSize, since the encoder may return a
                // larger matrix than requested.
                val bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(
                    pixels,
                    0,
                    bitMatrixWidth,
                    0,
                    0,
                    bitMatrixWidth,
                    bitMatrixHeight
                )
                return bitmap
            }
        }
    }

    interface ConfigType : Interaction {
        class Begin : ConfigType
        /**
         * An End carries the Begin it closes, which lets the collector remove that exact entry.
         */
        class End(@JvmField val begin: ConfigType.Begin) : ConfigType
    }
}
