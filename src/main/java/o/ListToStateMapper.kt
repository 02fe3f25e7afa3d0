/*
 * Rebuilds a PlayerState from a saved list by reading positions 0 to 10 in constructor-argument
 * order.
 */
package o


object ListToStateMapper : Function1<List<Any>, PlayerState> {
    override fun invoke(list: List<Any>): PlayerState {
        // Each index must hold the type it is cast to, so a shorter list throws
        // IndexOutOfBoundsException and a wrong type throws ClassCastException; this order must
        // match StateToListMapper exactly.
        return PlayerState(
            initialTapToUnMuteClicked = list[0] as Boolean,
            initialFullScreen = list[1] as Boolean,
            initialTopBarVisible = list[2] as Boolean,
            initialInputText = list[3] as String,
            initialInputTextFocused = list[4] as Boolean,
            initialPictureInPicture = list[5] as Boolean,
            initialShowSubtitles = list[6] as Boolean,
            initialPortrait = list[7] as Boolean,
            initialShowSubtitlesButton = list[8] as Boolean,
            initialForceShowCountdown = list[9] as Boolean,
            initialThirdPartyOpened = list[10] as Boolean
        )
    }
}
