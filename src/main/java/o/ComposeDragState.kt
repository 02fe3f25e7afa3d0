package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi

/**
 * The composer as the side menu's compiled-form Compose lambdas name it: the runtime's [Composer]
 * that Compose hands them, with its members under the names those lambdas call.
 */
class ComposeDragState(val composer: Composer) {

    fun skipping(): Boolean = composer.skipping

    fun isSkipping(): Boolean = composer.skipping

    fun changed(value: Any?): Boolean = composer.changed(value)

    fun skipToGroupEnd() = composer.skipToGroupEnd()

    fun startReplaceableGroup(key: Int) = composer.startReplaceableGroup(key)

    fun endReplaceableGroup() = composer.endReplaceableGroup()

    fun rememberedValue(): Any? = composer.rememberedValue()

    fun updateRememberedValue(value: Any?) = composer.updateRememberedValue(value)

    @OptIn(InternalComposeApi::class)
    fun <T> consume(local: CompositionLocal<T>): T = composer.consume(local)

    companion object {
        /** The value of a slot that holds nothing yet. */
        fun empty(): Any? = Composer.Empty
    }
}
