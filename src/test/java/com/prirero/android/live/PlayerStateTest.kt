/*
 * Fills an InitialStateProvider with non-default values, saves it through PlayerState's Compose
 * Saver and restores it, then compares eleven state values. Four of those values (topBarVisible,
 * inputTextFocused, showSubtitlesButton, forceShowCountdown) are left at their defaults, so they
 * must survive the round trip too.
 */
package com.prirero.android.live

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import o.InitialStateProvider
import o.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Test

/** The player's state (unmuted, full screen, picture-in-picture, captions, typed question) survives the screen's recreation. */
class PlayerStateTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun playerStateIsRestoredAsItWasSaved() {
        val state = InitialStateProvider().apply {
            tapToUnMuteClicked.value = true
            fullScreen.value = true
            inputText.value = "Is there a replay?"
            pictureInPicture.value = true
            showSubtitles.value = true
            portrait.value = false
            thirdPartyOpened.value = true
        }
        // The cast lets a plain SaverScope drive save and restore with an Any save type.
        val saver = PlayerState.saver() as Saver<PlayerState, Any>
        // A canBeSaved that returns true accepts every value, so nothing is dropped as unsaveable.
        val saved = with(saver) { SaverScope { true }.save(state) }!!
        val restored = saver.restore(saved)!!
        val fields: (PlayerState) -> List<Any> = {
            listOf(it.tapToUnMuteClicked, it.fullScreen, it.topBarVisible, it.inputText, it.inputTextFocused,
                it.pictureInPicture, it.showSubtitles, it.portrait, it.showSubtitlesButton, it.forceShowCountdown,
                it.thirdPartyOpened).map { s -> s.value }
        }
        assertEquals(fields(state), fields(restored))
    }
}
