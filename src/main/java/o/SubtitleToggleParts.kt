package o

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

// The names `o/_startString` (`SubtitleToggle`: the live stream's player with its subtitles button, source
// form) calls. Its repository (`AppRepository`, an import alias) is the app's player (`PlayerRepository`).

/** The player view with its controls (subtitles, full screen, mute): the app's `lib.PlayerView`. */
typealias SubtitlesView = lib.PlayerView

val PlayerControlsView.subtitleButton: android.widget.ImageButton? get() = subtitlesButton

/** The player whose item the toggle plays (the repository's `questionRepository`). */
val PlayerRepository.questionRepository: PlayerController get() = controller

/** The setup player, or null before `PlayerRepository.setup(context)`. */
val PlayerRepository.Companion.instance: PlayerRepository? get() = instance()

/** Plays the item [id] from its URI ([text]) unless it is the one loaded already. */
fun PlayerController.update(id: String, text: String) {
    if (currentItem == id || currentItem == text) return
    load(text)
    currentItem = id
}

fun PlayerController.setEnabled(enabled: Boolean) = setPlaying(enabled)

/** What the toggle plays: an item's id and its URI. */
object QuestionContent {
    class Item(val id: String, val text: String)
}

/**
 * The screen's own state (`LiveStreamScreenState`) as the toggle reads it: subtitles shown ([showSubtitles] =
 * captions enabled), the subtitles button visible ([buttonVisible] = the stream has captions), and whether
 * the player has been paused ([subtitlesEnabled]: it is not started again then).
 */
typealias SubtitleState = com.prirero.android.ui.livestream.LiveStreamScreenState

val SubtitleState.showSubtitles: MutableState<Boolean> get() = captionsEnabled
val SubtitleState.buttonVisible: MutableState<Boolean> get() = hasCaptions
val SubtitleState.subtitlesEnabled: MutableState<Boolean> get() = isPaused

/** The controls' events: their visibility, the full-screen button and the subtitles button. */
class PopupDismissListener(
    private val onShowChange: (Boolean) -> Unit,
    private val onClear: () -> Unit,
    private val onDismiss: () -> Unit,
) : ControlsListener {
    override fun onControllerVisibilityChanged(visible: Boolean) = onShowChange(visible)
    override fun onFullscreenClicked() = onClear()
    override fun onSubtitlesClicked() = onDismiss()
}

/** Leaving the composition: the view lets go of its listener and its player. */
class SubtitleDisposable(private val view: SubtitlesView) : DisposableEffectResult {
    override fun dispose() {
        view.setListener(null)
        view.setController(null)
    }
}
