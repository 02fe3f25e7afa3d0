package app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.ExoPlayer
import com.prirero.android.domain.model.livestream.BottomSheetContent
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import o.BottomSheetState
import o.CaptionTrack
import o.DelayedDocumentOpener
import o.LiveStreamViewModel
import o.MessageItem
import o.OverlayItem
import o.PlayerController
import o.PlayerRepository
import o.ui
import o.TranslationManager

/** What the livestream screen shows: loading ([INITIAL]), the stream, an error, or no stream. */
sealed class LiveStreamScreenState {
    object Loading : LiveStreamScreenState()

    data class Stream(
        val stream: com.prirero.android.domain.model.livestream.LiveStream,
        val questions: List<com.prirero.android.ui.virtualsessions.model.Question>,
        val highlightedQuestion: com.prirero.android.ui.virtualsessions.model.Question?,
        val poll: com.prirero.android.ui.virtualsessions.model.Poll?,
        val interaction: com.prirero.android.ui.virtualsessions.model.Interaction?,
        val bottomSheetContent: BottomSheetContent,
        val navDoc: com.prirero.android.models.navdoc.WebViewNavDoc?,
        val emptyText: String,
        val eventKey: String,
    ) : LiveStreamScreenState()

    data class Error(val message: String) : LiveStreamScreenState()

    data class NoStream(val navDoc: com.prirero.android.models.navdoc.WebViewNavDoc?, val emptyText: String) : LiveStreamScreenState()

    companion object {
        val INITIAL: LiveStreamScreenState = Loading
    }
}

/** The screen's own state (expanded, fullscreen, captions, ...), which the host keeps. */
typealias TabColors = com.prirero.android.ui.livestream.LiveStreamScreenState

typealias ShowSheetEvent = OverlayItem.ShowSheet
typealias HideSheetEvent = OverlayItem.HideSheet
typealias EnterFullscreenEvent = OverlayItem.EnterFullscreen
typealias ExitFullscreenEvent = OverlayItem.ExitFullscreen
typealias StreamEndedEvent = OverlayItem.StreamEnded

/** The player that the livestream sheet pauses and picks captions on: the app's one player. */
typealias LiveStreamRepository = PlayerRepository

val PlayerRepository.player: PlayerController get() = controller

/** The translations the sheet's messages are shown in. */
fun interface Translator {
    fun translate(key: String): String
}

val LocalTranslator: CompositionLocal<Translator> = staticCompositionLocalOf { Translator(TranslationManager.instance::translate) }

/**
 * The livestream view model as the sheet reads it: the screen state, the caption tracks, the
 * queued requests and messages it consumes, and what its controls do.
 */
class TabPlaceholder internal constructor(private val viewModel: LiveStreamViewModel) {
    val screenState: StateFlow<LiveStreamScreenState> get() = viewModel.uiState

    val captionTracks: State<List<CaptionTrack>?> get() = viewModel.captionItems

    val events: State<List<OverlayItem>> get() = viewModel.overlayItems

    val messages: State<List<MessageItem>> get() = viewModel.messages

    fun consumeEvent(id: Long) = viewModel.removeOverlayItem(id)

    fun consumeMessage(id: Long) = viewModel.removeMessage(id)

    fun setBottomSheetContent(content: BottomSheetContent) = viewModel.setBottomSheetContent(content)

    /** Votes for an answer of the running poll. */
    fun submitPollAnswer(answerId: String) {
        viewModel.viewModelScope.launch { viewModel.repository.submitPollAnswer(answerId) }
    }

    /** A question sent from the question input (anonymously or not), within the rate limit. */
    fun setItemChecked(text: String, anonymous: Boolean) {
        viewModel.viewModelScope.launch { o.RateLimitedPoster(viewModel, text, anonymous).post() }
    }

    /** Watches another live stream of the event. */
    fun loadLiveStream(id: String) = viewModel.repository.setLiveStreamId(id)

    /** Opens a document linked from the screen (after the provider notice). */
    fun selectItem(id: String) {
        viewModel.viewModelScope.launch { DelayedDocumentOpener(viewModel, id).open() }
    }
}

/** The player area: the app's player view over the one player, and its captions button. */
@Composable
private fun LiveStreamPlayer(modifier: Modifier, state: TabColors, onCaptionsClick: () -> Unit) {
    Box(modifier) {
        AndroidView(
            factory = { context ->
                lib.PlayerView(context).apply {
                    PlayerRepository.instance()?.let { setController(it.controller) }
                    setShowControls(true)
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
        if (state.hasCaptions.value) {
            androidx.compose.material.TextButton(onClick = onCaptionsClick, modifier = Modifier.align(Alignment.TopEnd)) {
                Text(LocalTranslator.current.translate(BottomSheetContent.CAPTIONS.type))
            }
        }
    }
}

/** The livestream view model as the sheet reads it, which the host provides (a poll answer is voted through it). */
val LocalLiveStreamSheet: androidx.compose.runtime.ProvidableCompositionLocal<TabPlaceholder?> = staticCompositionLocalOf { null }

/** The sheet over the stream: the first commit's body (app/LivestreamBottomSheet, compiled form) under its header. */
@Composable
private fun LiveStreamSheetContent(
    screen: LiveStreamScreenState.Stream,
    captionTracks: List<CaptionTrack>?,
    state: TabColors,
    onBottomSheetContentChange: (BottomSheetContent) -> Unit,
    onItemSelected: (String) -> Unit,
) {
    val sheet = LocalLiveStreamSheet.current
    val captionsState = remember(state) { BottomSheetState(state.captionsEnabled) }
    val items = captionTracks?.map { track -> o.SheetItem(track.id, track.label, track.language, track.isSelected) }
    shared.ComposeSupport.show { composer, _ ->
        LivestreamBottomSheet.LivestreamBottomSheetContent(
            Modifier.padding(16.dp), LivestreamModel.of(screen), captionsState, items, onBottomSheetContentChange,
            { id -> sheet?.submitPollAnswer(id) }, onItemSelected, composer, 0,
        )
    }
}

/** The stream with its sheet: the player above the tabs, or the sheet over both. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LiveStreamContent(
    screen: LiveStreamScreenState.Stream,
    captionTracks: List<CaptionTrack>?,
    state: TabColors,
    bottomSheetState: ModalBottomSheetState,
    scaffoldState: ScaffoldState,
    onHide: () -> Unit,
    onItemChecked: (String, Boolean) -> Unit,
    onControlsVisibilityChange: (Boolean) -> Unit,
    onToggle: () -> Unit,
    onCaptionsClick: () -> Unit,
    onPause: () -> Unit,
    onBottomSheetContentChange: (BottomSheetContent) -> Unit,
    onLoadLiveStream: (String) -> Unit,
    onUri: (android.net.Uri) -> Unit,
    onText: (String) -> Unit,
    onItemSelected: (String) -> Unit,
) {
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetContent = { LiveStreamSheetContent(screen, captionTracks, state, onBottomSheetContentChange, onItemSelected) },
    ) {
        Scaffold(scaffoldState = scaffoldState, backgroundColor = Color.Transparent) { padding ->
            Column(Modifier.padding(padding)) {
                LiveStreamPlayer(Modifier.fillMaxWidth().aspectRatio(16f / 9f), state, onCaptionsClick)
                val input = remember { o.QuestionInputState() }
                val questions = QuestionTabData(screen.questions, screen.emptyText, "", screen.highlightedQuestion, true)
                val poll = screen.poll?.pollExecution?.let { o.PollState(it.question, it.resultsReleased || screen.poll.userAnswer != null) }
                val viewers = o.ParticipantsState(screen.interaction?.viewers?.participants.orEmpty())
                // the first commit's question sheet (compiled form): banners, the tabs and the question input
                shared.ComposeSupport.show { composer, _ ->
                    o.QuestionSheet(
                        Modifier.fillMaxSize().ui(), screen.navDoc, questions, poll, viewers, true, input,
                        onItemChecked, onBottomSheetContentChange, onUri, onText, onItemSelected, composer, 0, 0, 0,
                    )
                }
            }
        }
    }
}

/** The stream alone, filling the screen: the first commit's `ui/QuestionAnswerScreen.AnswerList`. */
@Composable
fun FullscreenLiveStream(
    modifier: Modifier,
    screen: LiveStreamScreenState.Stream,
    state: TabColors,
    onControlsVisibilityChange: (Boolean) -> Unit,
    onToggle: () -> Unit,
    onCaptionsClick: () -> Unit,
    onPause: () -> Unit,
) = ui.QuestionAnswerScreen.AnswerList(
    modifier, ui.AnswerModel.AnswerState.of(screen), state, onControlsVisibilityChange, onToggle, onCaptionsClick, onPause,
)

/** The stream could not be shown: the message, and a way out. */
@Composable
fun LiveStreamError(
    screen: LiveStreamScreenState.Error,
    state: TabColors,
    scaffoldState: ScaffoldState,
    onShow: () -> Unit,
    onItemChecked: (String, Boolean) -> Unit,
    onUri: (android.net.Uri) -> Unit,
    onText: (String) -> Unit,
    onItemSelected: (String) -> Unit,
) {
    Scaffold(scaffoldState = scaffoldState, backgroundColor = Color.Transparent) { padding ->
        Column(Modifier.padding(padding).padding(16.dp)) {
            Text(LocalTranslator.current.translate(screen.message))
            androidx.compose.material.TextButton(onClick = onShow) { Text(LocalTranslator.current.translate("close")) }
        }
    }
}

/** The session has no stream (any more): its empty text. */
@Composable
fun NoLiveStream(
    screen: LiveStreamScreenState.NoStream,
    state: TabColors,
    onUri: (android.net.Uri) -> Unit,
    onText: (String) -> Unit,
    onItemSelected: (String) -> Unit,
) {
    Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
        Text(screen.emptyText)
    }
}

/** Loading: the first commit's spinner in the theme's colour (`o/LiveStreamContentLambda`, compiled form). */
@Composable
fun LiveStreamLoading() {
    shared.ComposeSupport.show { composer, _ -> o.LiveStreamContentLambda.loadingIndicator(composer, 0) }
}

/**
 * The livestream's gradient colours: the background stops, the spotlight stops, the buttons'
 * gradient, the accent and the primary colour.
 */
data class SheetState(
    val colorStops: List<Color>,
    val spotlightColorStops: List<Color>,
    val buttonColorStops: List<Color>,
    val accentColor: Color,
    val primaryColor: Color,
) {
    /** The screen's background: the gradient's stops. */
    val backgroundColors: List<Color> get() = colorStops
}
