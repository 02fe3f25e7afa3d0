package ui

/**
 * As the holder's default, reading it without a provided value yields null.
 */
object InfiniteFrameNullLambda : () -> AnimationPolicy? {

    override fun invoke(): AnimationPolicy? {
        return null
    }
}
