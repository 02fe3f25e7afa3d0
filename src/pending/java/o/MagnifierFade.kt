/*
 * Suspends while animating to 1 when state is true, otherwise to 0.8.
 */
package o

suspend fun magnifierFade(
    let: MarginAnimator<Float, PopupDismiss>,
    state: Boolean,
    transmitWeight: Collapse<Float>
) {
    let.animate(if (state) 1f else 0.8f, transmitWeight)
}
