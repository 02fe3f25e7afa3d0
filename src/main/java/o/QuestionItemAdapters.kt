package o

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.ImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.prirero.android.ui.virtualsessions.model.Question
import androidx.compose.runtime.Composer as RuntimeComposer

// The renamed Compose names that the Q&A entry (o/QuestionItemRenderer, compiled form) calls, and the
// entry as the source-form list (o/QuestionItemContent) names it.

typealias UiApplier = androidx.compose.runtime.Applier<*>
typealias BitmapImage = ImageBitmap

/** A component that draws one entry of a list. */
interface Focusable

@Suppress("UNCHECKED_CAST")
private fun <R> UiComposer.call(body: @Composable () -> R): R = (body as (RuntimeComposer, Int) -> R).invoke(composer, 0)

fun UiComposer.inserting(): Boolean = composer.inserting
fun UiComposer.startReplaceGroup(key: Int) = startReplaceableGroup(key)
fun UiComposer.endReplaceGroup() = endReplaceableGroup()

/** A packed colour, as the Q&A entry keeps its colours. */
class UiColor(val value: Long) {
    companion object {
        /** The "answering now" label's text colour. */
        fun labelColor(): Long = Color.White.value.toLong()
    }
}

/** The live screens' colours as the Q&A entry reads them: backgrounds (named, anonymous), accents, texts. */
class ThemeColorSet(val backgrounds: List<UiColor>, val accents: List<UiColor>, val texts: List<UiColor>)

object LocalThemeColors {
    private fun of(argb: Long) = UiColor(Color(argb).value.toLong())
    private val local = staticCompositionLocalOf {
        ThemeColorSet(listOf(of(0xFFFFFFFF), of(0xFFF3F3F3)), listOf(of(0xFF3587FB)), listOf(of(0xFF4A4A4A), of(0xFF9B9B9B)))
    }

    fun local(): CompositionLocal<ThemeColorSet> = local
}

/** The translated texts by key, as the Q&A entry reads them. */
fun interface Translations {
    fun get(key: String): String
}

object LocalTranslations {
    private val local = staticCompositionLocalOf { Translations(TranslationManager.instance::translate) }

    fun local(): CompositionLocal<Translations> = local
}

object ContextLocal {
    fun local(): CompositionLocal<Context> = LocalContext
}

object Dimension {
    fun dp(value: Float): Float = value
}

/** A font size packed as Compose keeps it: the float's bits below, its unit (1 sp, 2 em) above; 0 for none. */
object TextUnits {
    fun pack(packed: Long): Long = packed

    fun unpack(packed: Long): TextUnit = when (packed ushr 32) {
        1L -> Float.fromBits(packed.toInt()).sp
        2L -> Float.fromBits(packed.toInt()).em
        else -> TextUnit.Unspecified
    }
}

object Shapes {
    fun rectangle(): Shape = RectangleShape
}

object ShapeFactory {
    fun rounded(radius: Float): Shape = RoundedCornerShape(Dp(radius))
    fun circle(): Shape = CircleShape
}

object BackgroundModifiers {
    fun background(modifier: Modifier?, color: Long, shape: Shape): Modifier =
        (modifier ?: Modifier).background(Color(color.toULong()), shape)
}

object LayerModifiers {
    /** A graphics layer with its shape and clip (the callers leave its other properties at their defaults). */
    @Suppress("UNUSED_PARAMETER")
    fun graphicsLayer(
        modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, shadowElevation: Long,
        shape: Shape, clip: Boolean, renderEffect: Any?, ambientShadowColor: Long, spotShadowColor: Long, defaults: Int,
    ): Modifier = modifier.graphicsLayer(shape = shape, clip = clip)
}

object QuestionAvatars {
    fun drawable(question: Question) = ParticipantAvatars.avatarFor(question)
}

fun AndroidBitmapImage(bitmap: Bitmap): BitmapImage = bitmap.asImageBitmap()

/** Compose's `materializerOf`, as the Q&A entry takes it. */
object NodeMaterializer {
    fun of(modifier: Modifier): (SkippableUpdate, UiComposer, Int) -> Unit {
        val materializer = Materializers.materializerOf(modifier)
        return { update, composer, changed -> materializer(SkippableNodeUpdater(update.composer as ComposeDragState), composer as ComposeDragState, changed) }
    }
}

/** Compose's `SkippableUpdater`: the node being emitted, updated through its composer. */
class SkippableUpdate(val composer: UiComposer)

object Texts {
    /** Material's `Text` with the callers' text, modifier, colour, size, overflow and line count (the rest defaulted). */
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, decoration: Any?, align: Any?, lineHeight: Long, overflow: Any, softWrap: Boolean, maxLines: Int,
        onLayout: Any?, style: Any?, composer: UiComposer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.call {
        Text(
            text, modifier ?: Modifier, Color(color.toULong()), TextUnits.unpack(fontSize),
            overflow = if (defaults and 0x800 != 0 || overflow !is TextOverflow) TextOverflow.Clip else overflow,
            maxLines = if (defaults and 0x2000 != 0) Int.MAX_VALUE else maxLines,
        )
    }
}

object Images {
    @Suppress("UNUSED_PARAMETER")
    fun painterImage(
        painter: Painter, description: String?, modifier: Modifier, alignment: Any?, contentScale: Any?, alpha: Float,
        colorFilter: Any?, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.call { Image(painter, description, modifier) }

    fun bitmapImage(image: BitmapImage, description: String?, modifier: Modifier, composer: UiComposer) =
        composer.call { Image(image, description, modifier) }
}

/** Coil's image painter: its default execute callback, the image loader in force, a request and the remembered painter. */
object RemoteImagePainter {
    val Defaults: ImagePainter.ExecuteCallback get() = ImagePainter.ExecuteCallback.Default
}

object ImageLoaderLocal {
    fun local() = LocalImageLoader
}

object ImageLoaderProvider {
    fun current(local: coil.compose.ImageLoaderProvidableCompositionLocal, composer: UiComposer): ImageLoader =
        composer.call { local.current }
}

class ImageLoadRequest {
    class Builder(private val context: Context) {
        var data: Any? = null
        var scale: Scale = Scale.FIT

        fun build(): ImageRequest = ImageRequest.Builder(context).data(data).scale(scale).build()
    }
}

object RemoteImagePainters {
    fun remember(request: ImageRequest, imageLoader: ImageLoader, onExecute: ImagePainter.ExecuteCallback, composer: UiComposer): ImagePainter =
        composer.call { rememberImagePainter(request, imageLoader, onExecute) }
}

/**
 * The source-form list's colours: its swatches (the second divides the entries); the poll's question
 * sheet's: its surface, accents (to vote, the results) and neutrals (the third divides the banners).
 */
class ThemePalette(
    val swatches: List<Swatch>,
    val surfaces: List<Swatch> = listOf(Swatch(Color.White)),
    val accents: List<Swatch> = listOf(Swatch(Color(0xFF3587FB)), Swatch(Color(0xFF2EB67D))),
    val neutrals: List<Swatch> = listOf(Swatch(Color(0xFF4A4A4A)), Swatch(Color(0xFF9B9B9B)), Swatch(Color(0xFFF3F3F3))),
) {
    class Swatch(val color: Color) {
        val packed: Long get() = color.value.toLong()
    }
}

/**
 * One question of the Q&A list, as the source-form list names it: the compiled-form entry, marked
 * "answering now" when it is the selected question; a tap on the asker's name hands on its pid. The
 * anonymous asker's photo URL is hidden (as for the video call's participants), so none is given.
 */
@Composable
fun QuestionOption(question: Question, selectedId: String, onSelect: (String) -> Unit) =
    QuestionItemRenderer.write(question, question.id == selectedId, "", null, null, onSelect, ComposeDragState(currentComposer), 0, 0x18)
