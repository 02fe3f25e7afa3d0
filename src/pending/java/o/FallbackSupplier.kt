package o

/**
 * Сапплаер значения по умолчанию для [FocusedBoundsHolder.fallbackTapSession]
 */
object FallbackSupplier : () -> OverlayProvider.Overlay {
    /**
     * The cast throws at call time if the instance is not an Overlay.
     */
    override fun invoke(): OverlayProvider.Overlay = TextPinnableContainerHolder.instance as OverlayProvider.Overlay
}
