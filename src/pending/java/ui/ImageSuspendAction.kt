package ui

// Waits for taps and calls onClick for each of them.
class ImageSuspendAction(
    private val onClick: Function0<Unit>
) : suspend (TabPlaceholder) -> Unit {

    /**
     * Suspends while detecting taps and calls onClick through ImageInvokeLambda for each tap.
     */
    override suspend fun invoke(tabPlaceholder: TabPlaceholder) {
        TapGestures.detectTaps(tabPlaceholder, ImageInvokeLambda(onClick))
    }
}
