/*
 * Hosts a subtitles Android view inside Compose for one question item and keeps it in step with
 * the given state. A single view instance is created per composition. Both the factory and update
 * paths apply the subtitle flag and the button visibility, and update also pushes the question
 * text to the repository. An effect connects the view to the repository's question controller and
 * to a listener built from the three callbacks. Every repository access throws
 * IllegalStateException until the repository has been set up.
 */
package o

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import o.PlayerRepository as AppRepository

object _startString : UiComponent {

    @JvmStatic
    @Composable
    private fun rememberSubtitlesView(): SubtitlesView {
        val context = LocalContext.current
        // remember keeps one view across recompositions, so the factory, the update and the effect
        // all act on the same instance.
        return remember { SubtitlesView(context) }
    }

    @JvmStatic
    @Composable
    fun SubtitleToggle(
        modifier: Modifier,
        question: QuestionContent.Item,
        state: SubtitleState,
        onShowChange: (Boolean) -> Unit,
        onClear: () -> Unit,
        onDismiss: () -> Unit
    ) {
        val subtitlesView = rememberSubtitlesView()
        AndroidView(
            factory = {
                subtitlesView.setShowSubtitles(state.showSubtitles.value)
                val buttonVisible = state.buttonVisible.value
                subtitlesView.subtitleButton?.visibility = if (buttonVisible) View.VISIBLE else View.GONE
                subtitlesView
            },
            modifier = modifier,
            update = { view ->
                val repository = AppRepository.instance
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                repository.questionRepository.update(question.id, text = question.text)
                view.setShowSubtitles(state.showSubtitles.value)
                val buttonVisible = state.buttonVisible.value
                view.subtitleButton?.visibility = if (buttonVisible) View.VISIBLE else View.GONE
            }
        )
        // Keyed on the view, so the wiring runs once for that instance, and the returned
        // SubtitleDisposable is what runs on disposal.
        DisposableEffect(subtitlesView) {
            val repository = AppRepository.instance
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            subtitlesView.setController(repository.questionRepository)
            subtitlesView.setListener(PopupDismissListener(onShowChange, onClear, onDismiss))
            val currentRepository = AppRepository.instance
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            val questionRepository = currentRepository.questionRepository
            questionRepository.update(question.id, text = question.text)
            // Turn the repository on when the subtitles are not enabled yet
            if (!state.subtitlesEnabled.value) {
                questionRepository.setEnabled(true)
            }
            SubtitleDisposable(subtitlesView)
        }
    }
}
