/*
 * Shows the fragment's translation of the stored key as a short snackbar on the holder's host
 * state.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.material.SnackbarDuration
import o.SnackbarHostHolder
import common.TranslationKey

private class TranslationSnackbarAction(
    private val holder: SnackbarHostHolder,
    private val fragment: SpotManMenuComposeFragment,
    private val translationKey: TranslationKey
) {
    /**
     * Suspends until the snackbar is dismissed or times out, and concurrent calls queue on the
     * same host state.
     */
    suspend fun execute() {
        // Shows the translated text without an action label.
        holder.snackbarHostState.showSnackbar(
            fragment.trHelper.translate(translationKey.key),
            null,
            SnackbarDuration.Short
        )
    }
}
