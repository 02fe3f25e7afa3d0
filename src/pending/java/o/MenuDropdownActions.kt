/*
 * Holds a mutable flag, a do-nothing selection callback, and a context-chaining helper.
 */
package o

object MenuDropdownActions {
    var flag = false
    val selection: (SampledCurve.Info) -> Unit = MenuDropdownSelectionLambda

    fun combine(
        first: BeyondBoundsContext,
        block: (SampledCurve.Info) -> Unit,
        last: BeyondBoundsContext,
    ): BeyondBoundsContext {
        val mid = ThemeWrapper(block)
        // Chain order: first, wrapper, last, then the wrapper's element.
        return first.then(mid).then(last).then(mid.element)
    }
}
