/*
 * BoundsResolver acts as a CallbackToFutureAdapter resolver. When a completer is attached, it
 * hands the stored options and that completer to a CaptureTasks.AddOptions task run on the
 * options' executor. The companion holds two standalone helpers: a composable that measures
 * content with access to its incoming constraints, and a whitespace stripper.
 */
package o

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.concurrent.futures.CallbackToFutureAdapter

class BoundsResolver() : CallbackToFutureAdapter.Resolver<Any> {

    @JvmField
    var control: CaptureControl.Requests.Options? = null

    constructor(control: CaptureControl.Requests.Options) : this() {
        this.control = control
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
        // control must be set before this call, either through the second constructor or the
        // field. If it is still null, !! throws.
        val valueParent = this.control!!
        valueParent.executor.execute(CaptureTasks.AddOptions(valueParent, completer))
        // CallbackToFutureAdapter uses the returned object only as a debug tag for the future.
        return "addCaptureRequestOptions"
    }


    companion object {

        // Measures the content with the incoming constraints made available through its scope.
        @Composable
        @JvmStatic
        fun BoundsContent(
            modifier: Modifier = Modifier,
            contentAlignment: Alignment = Alignment.TopStart,
            propagateMinConstraints: Boolean = false,
            content: @Composable BoxWithConstraintsScope.() -> Unit
        ) {
            // The policy is remembered per alignment and propagateMinConstraints pair, so the same
            // policy is reused across recompositions.
            val measurePolicy = rememberBoxMeasurePolicy(contentAlignment, propagateMinConstraints)
            SubcomposeLayout(modifier) { constraints ->
                val scope = BoxWithConstraintsScopeImpl(this, constraints)
                // The content is composed during measurement, which lets it read the constraints
                // passed in through the scope.
                val measurables = subcompose(Unit) { scope.content() }
                with(measurePolicy) { measure(measurables, constraints) }
            }
        }

        @JvmStatic
        fun stripWhitespace(toBeStripped: String?): String? {
            // Null and empty input are returned unchanged.
            if (toBeStripped == null || toBeStripped.length == 0) {
                return toBeStripped
            }
            // The buffer is sized to the input, and idx counts the characters kept.
            val characters = CharArray(toBeStripped.length)
            var idx = 0
            for (i in toBeStripped.indices) {
                if (!Character.isWhitespace(toBeStripped[i])) {
                    characters[idx++] = toBeStripped[i]
                }
            }
            // If nothing was removed, the original string is returned. For " a b", idx ends at 2
            // of 4, giving "ab".
            return if (idx == characters.size) {
                toBeStripped
            } else {
                String(characters, 0, idx)
            }
        }
    }
}
