/*
 * Invoked as a no-argument callback, hands the fragment's view model to SegmentWriter.write.
 */
package com.prirero.android.spotmanmenu

import common.SegmentWriter

private class SaveViewModelAction(private val fragment: SpotManMenuComposeFragment) : () -> Unit {
    override operator fun invoke() {
        SegmentWriter.write(fragment.viewModel)
    }
}
