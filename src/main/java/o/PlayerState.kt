/*
 * Holds ten UI flags and one input string as Compose mutable state, each seeded from a constructor
 * argument, and supplies a Saver that keeps them across recreation. Saving goes through
 * StateToListMapper, which copies the eleven current values into a list, and restoring goes
 * through ListToStateMapper, which passes them back to the constructor by index.
 */
package o

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

class PlayerState(
    initialTapToUnMuteClicked: Boolean = false,
    initialFullScreen: Boolean = false,
    initialTopBarVisible: Boolean = true,
    initialInputText: String = "",
    initialInputTextFocused: Boolean = false,
    initialPictureInPicture: Boolean = false,
    initialShowSubtitles: Boolean = false,
    initialPortrait: Boolean = true,
    initialShowSubtitlesButton: Boolean = false,
    initialForceShowCountdown: Boolean = false,
    initialThirdPartyOpened: Boolean = false
) {
    /**
     * Each field is a MutableState, so writing its value notifies the composables that read it,
     * while the field itself is never reassigned.
     */
    val tapToUnMuteClicked = mutableStateOf(initialTapToUnMuteClicked)
    val fullScreen = mutableStateOf(initialFullScreen)
    val topBarVisible = mutableStateOf(initialTopBarVisible)
    val inputText = mutableStateOf(initialInputText)
    val inputTextFocused = mutableStateOf(initialInputTextFocused)
    val pictureInPicture = mutableStateOf(initialPictureInPicture)
    val showSubtitles = mutableStateOf(initialShowSubtitles)
    val portrait = mutableStateOf(initialPortrait)
    val showSubtitlesButton = mutableStateOf(initialShowSubtitlesButton)
    val forceShowCountdown = mutableStateOf(initialForceShowCountdown)
    val thirdPartyOpened = mutableStateOf(initialThirdPartyOpened)

    companion object {
        // Saves the state as a list in constructor-argument order and restores it from that list.
        private val Saver: Saver<PlayerState, *> =
            listSaver<PlayerState, Any>(
                StateToListMapper,
                ListToStateMapper
            )

        // JvmStatic lets Java callers use PlayerState.saver() without going through Companion.
        @JvmStatic
        fun saver() = Saver
    }
}
