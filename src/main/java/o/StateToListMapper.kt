/*
 * Flattens a PlayerState into a list of its current values for the Compose list saver, keeping
 * constructor-argument order so that ListToStateMapper can read them back by index.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaverScope

object StateToListMapper : Function2<SaverScope, PlayerState, List<Any>> {
    /**
     * The filter is ignored, and each holder is cast to MutableState, so a holder of
     * another type throws ClassCastException.
     */
    override fun invoke(filter: SaverScope, state: PlayerState): List<Any> {
        // The list holds ten Booleans plus one String at index 3, plain values that the
        // saved-state mechanism can store; adding a field means adding it both here and in
        // ListToStateMapper at the same position.
        return listOf(
            (state.tapToUnMuteClicked as MutableState<*>).value as Boolean,
            (state.fullScreen as MutableState<*>).value as Boolean,
            (state.topBarVisible as MutableState<*>).value as Boolean,
            (state.inputText as MutableState<*>).value as String,
            (state.inputTextFocused as MutableState<*>).value as Boolean,
            (state.pictureInPicture as MutableState<*>).value as Boolean,
            (state.showSubtitles as MutableState<*>).value as Boolean,
            (state.portrait as MutableState<*>).value as Boolean,
            (state.showSubtitlesButton as MutableState<*>).value as Boolean,
            (state.forceShowCountdown as MutableState<*>).value as Boolean,
            (state.thirdPartyOpened as MutableState<*>).value as Boolean
        )
    }
}
