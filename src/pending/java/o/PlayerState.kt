package o

/**
 * Adding, removing or reordering a parameter means updating StateToListMapper and
 * ListToStateMapper too, since their list indices follow this order.
 */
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
     * Every holder is seeded from its constructor argument, so a restored instance starts with the
     * saved values.
     */
    val tapToUnMuteClicked = StateFactory.create(initialTapToUnMuteClicked, null)
    val fullScreen = StateFactory.create(initialFullScreen, null)
    val topBarVisible = StateFactory.create(initialTopBarVisible, null)
    val inputText = StateFactory.create(initialInputText, null)
    val inputTextFocused = StateFactory.create(initialInputTextFocused, null)
    val pictureInPicture = StateFactory.create(initialPictureInPicture, null)
    val showSubtitles = StateFactory.create(initialShowSubtitles, null)
    val portrait = StateFactory.create(initialPortrait, null)
    val showSubtitlesButton = StateFactory.create(initialShowSubtitlesButton, null)
    val forceShowCountdown = StateFactory.create(initialForceShowCountdown, null)
    val thirdPartyOpened = StateFactory.create(initialThirdPartyOpened, null)

    companion object {
        // Saves the state as a list in constructor-argument order and restores it from that list.
        private val Saver: SaverProperty<PlayerState, *> =
            ListSaverFactory.create(
                StateToListMapper,
                ListToStateMapper
            )

        // Exposes the shared saver to Java callers as a static method.
        @JvmStatic
        fun saver() = Saver
    }
}
