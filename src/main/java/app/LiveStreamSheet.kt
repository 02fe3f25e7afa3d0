/*
 * Renders a livestream view chosen from the sheet's collected screen state, and keeps the flags in
 * the shared TabColors object in step with caption tracks, orientation and user actions. Pause,
 * caption and stream-ended handling go through the LiveStreamRepository singleton, so its setup
 * must run before any of them fire, or they throw IllegalStateException. Pending sheet events and
 * snackbar messages are queues read from the head. Each head item is handled in its own
 * LaunchedEffect and then consumed by id, which makes the next item the new head.
 */
package app

import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import com.google.android.exoplayer2.C
import com.prirero.android.domain.model.livestream.BottomSheetContent

/**
 * Provides the [SheetState] colors used by [LiveStreamSheet], defaulting to [sheetState].
 */
val sheetStateHolder = staticCompositionLocalOf { sheetState }

/**
 * Default [SheetState] colors.
 */
val sheetState = SheetState(
    listOf(Color(0xFF4A4A4A), Color(0xFFBEBEBE), Color(0xFFF3F3F3)),
    listOf(Color.Transparent, Color(0xFFF3F3F3)),
    listOf(Color(0xFF3587FB), Color(0xFF2DD269)),
    Color(0xFFFB4F15),
    Color.Transparent
)

/**
 * The view containing the livestream with all of its components.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LiveStreamSheet(
    sheet: TabPlaceholder,
    state: TabColors,
    onHide: () -> Unit,
    onShow: () -> Unit,
    onDismiss: () -> Unit,
    onUri: (Uri) -> Unit,
    onText: (String) -> Unit
) {
    // Each new screen state emitted by the sheet triggers a recomposition, and the when block
    // below then picks a different view.
    val screenState = sheet.screenState.collectAsState()
    val scaffoldState = rememberScaffoldState()
    // With half-expansion skipped, the modal sheet only moves between hidden and fully expanded.
    val bottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // This is reassigned on every recomposition. A null or empty track list both give false.
    state.hasCaptions.value = !sheet.captionTracks.value.isNullOrEmpty()
    // Reading LocalConfiguration ties this flag to configuration changes, so rotating the device
    // rewrites it on the next composition.
    state.isPortrait.value =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

    // Keying remember on state keeps the same lambda instance across recompositions until a
    // different TabColors object arrives, so children do not see a changed parameter.
    val onControlsVisibilityChange = remember(state) {
        { visible: Boolean -> state.isControlsVisible.value = visible }
    }
    val onToggle = remember(state) {
        { state.isToggled.value = !state.isToggled.value }
    }
    val onPause = remember(state) {
        {
            // Playback is stopped before the paused flag is set. If the repository was never set
            // up, this throws and the flag stays unchanged.
            val repository = LiveStreamRepository.instance() ?: throw IllegalStateException(
                "You have to setup the repository before accessing it using setup(context) method."
            )
            repository.player.setPlaying(false)
            state.isPaused.value = true
        }
    }

    // With a single caption track the button switches it on and off, otherwise the track picker opens.
    val onCaptionsClick: () -> Unit = {
        if (sheet.captionTracks.value?.size == 1 && state.captionsEnabled.value) {
            val repository = LiveStreamRepository.instance() ?: throw IllegalStateException(
                "You have to setup the repository before accessing it using setup(context) method."
            )
            // Dropping every text-type override from the selection parameters is paired with
            // clearing captionsEnabled. Example: with one track and captions on, a click runs this
            // branch and captions end up off.
            val exoPlayer = repository.player.exoPlayer
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                .clearOverridesOfType(C.TRACK_TYPE_TEXT).build()
            state.captionsEnabled.value = false
        } else if (sheet.captionTracks.value?.size == 1 && !state.captionsEnabled.value) {
            // firstOrNull keeps a concurrently emptied list from throwing. captionsEnabled is
            // still set to true below even when no track was selected.
            sheet.captionTracks.value?.firstOrNull()?.let { track ->
                val repository = LiveStreamRepository.instance() ?: throw IllegalStateException(
                    "You have to setup the repository before accessing it using setup(context) method."
                )
                repository.player.selectCaptionTrack(track)
            }
            state.captionsEnabled.value = true
        } else {
            // A null list, zero tracks or two or more tracks all land here and open the caption
            // picker.
            sheet.setBottomSheetContent(BottomSheetContent.CAPTIONS)
        }
    }
    // These forward straight to the sheet. Unlike the remembered handlers, they are rebuilt on
    // every recomposition.
    val onItemChecked: (String, Boolean) -> Unit = { id, checked -> sheet.setItemChecked(id, checked) }
    val onLoadLiveStream: (String) -> Unit = { id -> sheet.loadLiveStream(id) }
    val onBottomSheetContentChange: (BottomSheetContent) -> Unit = { content ->
        sheet.setBottomSheetContent(content)
    }
    val onItemSelected: (String) -> Unit = { id -> sheet.selectItem(id) }

    // This reads index 0 of the provided SheetState's backgroundColors, so that list must not be
    // empty.
    Box(
        Modifier
            .fillMaxSize()
            .background(sheetStateHolder.current.backgroundColors[0])
    ) {
        // Any screen state other than Stream, Error or NoStream shows the loading view.
        when (val screen = screenState.value) {
            is LiveStreamScreenState.Stream -> {
                // The fullscreen view gets neither the bottom sheet nor the scaffold state, so
                // sheet events and snackbars have no visible target while it is shown.
                if (state.isFullscreen.value) {
                    FullscreenLiveStream(
                        Modifier.fillMaxSize(),
                        screen,
                        state,
                        onControlsVisibilityChange,
                        onToggle,
                        onCaptionsClick,
                        onPause
                    )
                } else {
                    LiveStreamContent(
                        screen,
                        sheet.captionTracks.value,
                        state,
                        bottomSheetState,
                        scaffoldState,
                        onHide,
                        onItemChecked,
                        onControlsVisibilityChange,
                        onToggle,
                        onCaptionsClick,
                        onPause,
                        onBottomSheetContentChange,
                        onLoadLiveStream,
                        onUri,
                        onText,
                        onItemSelected
                    )
                }
            }
            is LiveStreamScreenState.Error -> LiveStreamError(
                screen,
                state,
                scaffoldState,
                onShow,
                onItemChecked,
                onUri,
                onText,
                onItemSelected
            )
            is LiveStreamScreenState.NoStream -> NoLiveStream(screen, state, onUri, onText, onItemSelected)
            else -> LiveStreamLoading()
        }
    }

    // Handles the oldest pending event, then removes it from the queue.
    sheet.events.value.firstOrNull()?.let { event ->
        LaunchedEffect(event) {
            // The effect is keyed on the event. Consuming it makes a different event the head and
            // starts a new effect. If the composable leaves composition during a suspended show or
            // hide, the effect is cancelled before consumeEvent and the event stays queued.
            when (event) {
                is ShowSheetEvent -> bottomSheetState.show()
                is HideSheetEvent -> bottomSheetState.hide()
                is EnterFullscreenEvent -> {
                    state.isFullscreen.value = true
                    // The fullscreen flag is set before onDismiss is called.
                    onDismiss()
                }
                is ExitFullscreenEvent -> state.isFullscreen.value = false
                is StreamEndedEvent -> {
                    val repository = LiveStreamRepository.instance() ?: throw IllegalStateException(
                        "You have to setup the repository before accessing it using setup(context) method."
                    )
                    // hasPlayed is captured before the current item is cleared and reset runs.
                    val hasPlayed = repository.player.hasPlayed
                    val currentRepository = LiveStreamRepository.instance() ?: throw IllegalStateException(
                        "You have to setup the repository before accessing it using setup(context) method."
                    )
                    val player = currentRepository.player
                    player.currentItem = null
                    player.reset()
                    // A stream that had played calls onShow. Otherwise the ended flag lets the UI
                    // show the ended state.
                    if (hasPlayed) {
                        onShow()
                    } else {
                        state.isEnded.value = true
                    }
                }
            }
            // This runs only after the handling above finishes, because show and hide suspend
            // until their animation completes.
            sheet.consumeEvent(event.id)
        }
    }

    // Shows the oldest pending message as a snackbar, then removes it from the queue.
    val translator = LocalTranslator.current
    // The translator is read during composition, since a CompositionLocal cannot be read inside
    // the effect's coroutine.
    sheet.messages.value.firstOrNull()?.let { message ->
        LaunchedEffect(message) {
            // With a null action label there is no action button. The call suspends until the
            // snackbar is dismissed or its short duration ends, and only then is the message
            // consumed.
            scaffoldState.snackbarHostState.showSnackbar(
                translator.translate(message.key),
                null,
                SnackbarDuration.Short
            )
            sheet.consumeMessage(message.id)
        }
    }
}
