/*
 * Copies each received string into the shared question input text state.
 */
package o

import o.QuestionInputState as StateHolder

internal class ForwardStringAction(
    private val state: StateHolder
) : (String) -> Unit {

    override fun invoke(input: String) {
        state.text.set(input)
    }
}
