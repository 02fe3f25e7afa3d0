/*
 * Animates to 1 when arrayClass is true, else to 0, then runs consume after the suspending animate
 * returns.
 */
package o

suspend fun magnifierAnimateIn(
    let: MarginAnimator<Float, PopupDismiss>,
    arrayClass: Boolean,
    transmitWeight: Collapse<Float>,
    consume: () -> Unit
) {
    let.animate(if (arrayClass) 1f else 0f, transmitWeight)
    consume()
}
