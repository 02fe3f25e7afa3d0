/*
 * Draws an arc with ArcSpec.default() into the given scaffold scope.
 */
package o

object ProgressRingLambda : Function1<ScaffoldScope, Unit> {
    override fun invoke(
        scope: ScaffoldScope,
    ) {
        Shapes.drawArc(scope, ArcSpec.default())
    }
}
