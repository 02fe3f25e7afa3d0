/*
 * Suspends while the fragment's view model writes the fragment's navDoc.
 */
package com.prirero.android.spotmanmenu

private class ViewModelWriteAction(private val fragment: SpotManMenuComposeFragment) {
    suspend fun execute() {
        fragment.viewModel.write(fragment.navDoc)
    }
}
