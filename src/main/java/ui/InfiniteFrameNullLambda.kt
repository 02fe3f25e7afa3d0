/*
 * Default factory for InfiniteFrameHolder's ActionHolder, yielding no animation policy.
 */
package ui

import androidx.compose.ui.platform.InfiniteAnimationPolicy as AnimationPolicy

object InfiniteFrameNullLambda : () -> AnimationPolicy? {

    override fun invoke(): AnimationPolicy? {
        return null
    }
}
