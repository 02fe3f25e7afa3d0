/*
 * Copies a checkable widget's current checked state into the holder's flag each time it is
 * invoked.
 */
package o

import android.widget.Checkable as ToggleSource
import o.FlagHolder as StateHolder

internal class SetStateFlagAction(
    private val state: StateHolder
) : (ToggleSource) -> Unit {

    override fun invoke(input: ToggleSource) {
        val value = input.isChecked
        state.flag.set(value)
    }
}
