/*
 * Exposes three shared easing singletons: two CurveEasing instances with fixed parameters and a
 * linear easing that returns its input unchanged.
 */
package o

private val standard: Easing = CurveEasing(0.4f, 0.2f)
private val decelerate: Easing = CurveEasing(0.0f, 0.2f)

private val linear: Easing = object : Easing {
    override fun transform(input: Float): Float {
        return input
    }
}

fun standardInterpolator(): Easing = standard
fun decelerateInterpolator(): Easing = decelerate
fun linearInterpolator(): Easing = linear
