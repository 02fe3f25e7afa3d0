package o

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** Material's Text as the compiled-form lambdas in this package call it. */
object AnimationRunner {
    /** Shows [text]; the parameters the masks mark as defaults take Material's. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: Any?, style: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int
    ) {
        val align = androidx.compose.ui.text.style.TextAlign.values().firstOrNull { it.toString() == textAlign.toString() }
        val body: @Composable () -> Unit = { Text(text, modifier ?: Modifier, textAlign = align) }
        @Suppress("UNCHECKED_CAST")
        (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer.composer, changed)
    }
}

/** The centred alignment as the compiled-form lambdas read it. */
fun TextAlign.Companion.center(): TextAlign = TextAlign.Center

/** A text alignment passed where the parameter is nullable. */
fun TextAlign.Companion.box(value: TextAlign): TextAlign? = value
