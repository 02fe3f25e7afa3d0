package o

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat

/** The ids the clap view gives the views it adds. */
typealias IdGenerator = ui.IdGenerator

/** The player whose stream metadata a read-only clap view follows: the app's player and its listeners. */
typealias LiveRepository = PlayerRepository

val PlayerRepository.connection: PlayerController get() = controller

/** A translated text by key. */
fun Translator.string(key: String): String = translate(key)

/** A colour resource in the context's theme. */
object Color {
    fun resolve(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}

// The clap icon's animations: one property of the view, from one value to another.
fun scaleX(view: View, from: Float, to: Float): Animator = ObjectAnimator.ofFloat(view, View.SCALE_X, from, to)

fun scaleY(view: View, from: Float, to: Float): Animator = ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to)

fun translationY(view: View, from: Float, to: Float): Animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to)

fun alpha(view: View, from: Float, to: Float): Animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to)

/** A tap on the clap button claps once. */
class ClapClickListener(private val view: ClapView) : View.OnClickListener {
    override fun onClick(v: View?) = ClapView.onClap(view)
}
