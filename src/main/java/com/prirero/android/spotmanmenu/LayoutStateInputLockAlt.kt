package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import o.LayoutStateHolder

/**
 * Runs an empty mutation at the highest priority, which cancels any ongoing one.
 */
private class LayoutStateInputLockAlt(private val holder: LayoutStateHolder) {
    /**
     * This returns once the empty block finishes and, unlike LayoutStateInputLock, holds no
     * lasting block.
     */
    suspend fun execute() {
        holder.mutate(MutatePriority.PreventUserInput) {
        }
    }
}
