package o

import kotlin.jvm.functions.Function2

object StateToListMapper : Function2<ValueFilter, PlayerState, List<Any>> {
    /**
     * The filter is ignored, and each holder is cast to SnapshotValueHolder, so a holder of
     * another type throws ClassCastException.
     */
    override fun invoke(filter: ValueFilter, state: PlayerState): List<Any> {
        // Index 3 (inputText) is the only String entry, and all eleven positions must stay aligned
        // with ListToStateMapper.
        return listOf(
            (state.tapToUnMuteClicked as SnapshotValueHolder).readValue() as Boolean,
            (state.fullScreen as SnapshotValueHolder).readValue() as Boolean,
            (state.topBarVisible as SnapshotValueHolder).readValue() as Boolean,
            (state.inputText as SnapshotValueHolder).readValue() as String,
            (state.inputTextFocused as SnapshotValueHolder).readValue() as Boolean,
            (state.pictureInPicture as SnapshotValueHolder).readValue() as Boolean,
            (state.showSubtitles as SnapshotValueHolder).readValue() as Boolean,
            (state.portrait as SnapshotValueHolder).readValue() as Boolean,
            (state.showSubtitlesButton as SnapshotValueHolder).readValue() as Boolean,
            (state.forceShowCountdown as SnapshotValueHolder).readValue() as Boolean,
            (state.thirdPartyOpened as SnapshotValueHolder).readValue() as Boolean
        )
    }
}
