package common

import shared.SpotManMenuViewModel

/** Writes the side menu's view model: its rows are loaded again from its current doc. */
object SegmentWriter {
    @JvmStatic
    fun write(viewModel: SpotManMenuViewModel) = viewModel.sync(false)
}
