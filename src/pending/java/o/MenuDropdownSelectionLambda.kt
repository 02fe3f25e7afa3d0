/*
 * A selection callback that ignores its argument and does nothing.
 */
package o

object MenuDropdownSelectionLambda : Function1<SampledCurve.Info, Unit> {
    override fun invoke(selection: SampledCurve.Info) = Unit
}
