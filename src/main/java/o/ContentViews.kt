package o

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.graphics.drawable.toBitmap

/** Compose's image bitmap, as the compiled-form rows keep it. */
typealias ImageHandle = ImageBitmap

/** A platform bitmap as a Compose image. */
fun PlatformImageBitmap(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()

/** core-ktx's `Drawable.toBitmap`; the default mask's bit 4 leaves the config to the drawable. */
object BitmapConversions {
    fun toBitmap(drawable: Drawable, width: Int, height: Int, config: Bitmap.Config?, defaults: Int): Bitmap =
        drawable.toBitmap(width, height, if (defaults and 4 != 0) null else config)
}

object TextOverflows {
    fun ellipsis(): TextOverflow = TextOverflow.Ellipsis
}

/** Runs a source-form composable in the composer the compiled-form caller hands in. */
private fun show(composer: Composer, body: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer.composer, 0)
}

/** Material's Text as the compiled-form rows call it; what the default mask marks takes Material's default. */
object TextViews {
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier?, color: ColorMath, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long,
        overflow: TextOverflow, softWrap: Boolean, maxLines: Int, onTextLayout: Any?, style: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = show(composer) {
        Text(
            text, modifier ?: Modifier, color = color, overflow = overflow,
            softWrap = defaults and 0x1000 != 0 || softWrap, maxLines = if (defaults and 0x2000 != 0) Int.MAX_VALUE else maxLines
        )
    }

    /** The same, with the overflow as the compiled form passes it (1 clip, 2 ellipsis, 3 visible) and the font size packed. */
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier?, color: ColorMath, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: Any?, style: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = show(composer) {
        Text(
            text, modifier ?: Modifier, color = color, fontSize = TextUnits.unpack(fontSize),
            overflow = if (defaults and 0x800 != 0) TextOverflow.Clip else listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible)[overflow - 1],
            softWrap = defaults and 0x1000 != 0 || softWrap, maxLines = if (defaults and 0x2000 != 0) Int.MAX_VALUE else maxLines
        )
    }
}

/** Compose's Image of a bitmap. */
object ImageViews {
    fun image(image: ImageHandle, description: String, modifier: Modifier, composer: Composer) =
        show(composer) { Image(image, description, modifier) }
}
