package ui

import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.watkins.R
import o.ControlsListener
import o.PlayerRepository
import o.TranslationManager

// The names `ui/QuestionAnswerScreen` (the live stream alone, filling the screen: `FullscreenLiveStream` of the
// live stream's sheet) calls.

/** A screen that holds the focus of what it shows. */
interface FocusOwner

/** The stream as the full-screen player shows it. */
object AnswerModel {
    /**
     * The stream's state ([state]); a stream not live (pending or finished) shows its placeholder with the
     * session's text ([selected]) instead of the player.
     */
    class AnswerState(val state: LiveStream.State?, val selected: String) {
        val showPlaceholder: Boolean get() = state == LiveStream.State.PENDING || state == LiveStream.State.FINISHED

        companion object {
            fun of(screen: app.LiveStreamScreenState.Stream) = AnswerState(screen.stream.state, screen.emptyText)
        }
    }
}

/**
 * The screen's own state (`LiveStreamScreenState`) as the full-screen player reads it: fullscreen ([primary]),
 * expanded ([secondary]), ended ([placeholder]) and paused ([hideAction]: the pause button shows no more).
 */
typealias ChoiceState = com.prirero.android.ui.livestream.LiveStreamScreenState

val ChoiceState.primary: MutableState<Boolean> get() = isFullscreen
val ChoiceState.secondary: MutableState<Boolean> get() = expanded
val ChoiceState.placeholder: MutableState<Boolean> get() = isEnded
val ChoiceState.hideAction: MutableState<Boolean> get() = isPaused

/** The colours of the player's button: its backgrounds and its contents (first: the button's). */
class ButtonColorSet(val backgrounds: List<Entry>, val contents: List<Entry>) {
    class Entry(val color: Color)
}

val composeState = staticCompositionLocalOf {
    ButtonColorSet(listOf(ButtonColorSet.Entry(Color(0x99000000))), listOf(ButtonColorSet.Entry(Color.White)))
}

/**
 * The player: the app's player view over the one player; its controls' visibility goes to [onSelect], the
 * full-screen button to [onClick] and the subtitles button to [onRetry].
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun AnswerRow(
    modifier: Modifier, answer: AnswerModel.AnswerState, choice: ChoiceState,
    onSelect: (Boolean) -> Unit, onClick: () -> Unit, onRetry: () -> Unit,
) {
    AndroidView(
        factory = { context ->
            lib.PlayerView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                PlayerRepository.instance()?.let { setController(it.controller) }
                setShowControls(true)
                setListener(object : ControlsListener {
                    override fun onControllerVisibilityChanged(visible: Boolean) = onSelect(visible)
                    override fun onFullscreenClicked() = onClick()
                    override fun onSubtitlesClicked() = onRetry()
                })
            }
        },
        modifier = modifier,
    )
}

/** A stream not live: the countdown's intro text (or its "ended" text once finished), then the session's text. */
@Composable
fun AnswerPlaceholder(modifier: Modifier, selected: String, finished: Boolean) {
    val translations = TranslationManager.instance
    Column(modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        val key = if (finished) "live-stream.countdown.countdown_ended" else "live-stream.countdown.intro_message"
        Text(translations.translate(key), color = Color.White, textAlign = TextAlign.Center)
        if (selected.isNotBlank()) Text(selected, color = Color.White, textAlign = TextAlign.Center)
    }
}

/** The player button's label: the pause symbol. */
object TabSaveableState {
    fun defaultLabel(): @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_pause), contentDescription = TranslationManager.instance.translate("player.controls.pause"))
    }
}
