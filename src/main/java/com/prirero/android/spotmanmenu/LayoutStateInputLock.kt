package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.awaitCancellation
import o.LayoutStateHolder

/**
 * Keeps the state mutated with user input blocked until the coroutine is cancelled.
 */
private class LayoutStateInputLock(private val holder: LayoutStateHolder) {
    /**
     * The block never completes normally. The input block lasts only until the calling coroutine
     * is cancelled.
     */
    suspend fun execute() {
        holder.mutate(MutatePriority.PreventUserInput) {
            awaitCancellation()
        }
    }
}
