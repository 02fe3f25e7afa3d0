package com.prirero.android.ui.livestream

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.ActionProcessor
import app.LiveStreamSheet
import app.LocalLiveStreamSheet
import app.SheetState
import app.TabPlaceholder
import app.sheetState
import app.sheetStateHolder
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.utils.RenderValues
import common.MainApplication
import common.ServiceLocator
import o.LiveStreamViewModel
import o.TemplateRenderer

/**
 * The livestream screen in Compose: the stream of [LIVE_STREAM_ID_KEY] (or of the "nav_doc"
 * argument's web view doc) with its sheet, over the fragment's [LiveStreamViewModel].
 */
class LiveStreamComposeFragment : Fragment() {

    internal val viewModel: LiveStreamViewModel by createViewModelLazy(
        LiveStreamViewModel::class,
        LiveStreamComposeFragmentViewModelStoreProvider { this },
        factoryProducer = { LiveStreamViewModel.Factory(this, arguments) },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val content = LiveStreamComposeContent(this@LiveStreamComposeFragment)
            setContent { content() }
        }

    companion object {
        const val LIVE_STREAM_ID_KEY = "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"
    }
}

/** The app's theme as the livestream screen reads it: dark (contrast mode) or not, and its colours. */
class LiveStreamTheme(val isDark: Boolean, val primaryColor: Color, val accentColor: Color)

val LocalTheme: ProvidableCompositionLocal<LiveStreamTheme> = staticCompositionLocalOf {
    val primary = Color(Themer.getThemeColor())
    LiveStreamTheme(ServiceLocator.contrastModeHelper().appearance == ContrastModeHelper.Appearance.Dark, primary, primary)
}

internal fun contrastModeHelper(): ContrastModeHelper = ServiceLocator.contrastModeHelper()

/** The gradient the livestream's screens take their colours from. */
val ScrollableGradientSpecKey: ProvidableCompositionLocal<SheetState> get() = sheetStateHolder

fun defaultGradientSpec(): SheetState = sheetState

/** Whether the device is held sideways. */
internal val LiveStreamViewModel.isLandscape: Boolean
    get() = MainApplication.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

object UrlRenderKeys {
    const val url = "url"
}

/** Runs an app URL (a `prirero://` target), rendered with [values] that also hold it under [key]. */
fun openPrireRoUrl(values: RenderValues, key: String, url: String) {
    values[key] = url
    ActionProcessor.process(listOf(TemplateRenderer.render(url, values)))
}

/**
 * The screen's own state, kept across configuration changes: expanded, fullscreen, the player's
 * controls and pause, the captions, portrait, and whether the stream has ended.
 */
class LiveStreamScreenState(values: List<Boolean> = List(9) { false }) {
    val expanded: MutableState<Boolean> = mutableStateOf(values[0])
    val isFullscreen: MutableState<Boolean> = mutableStateOf(values[1])
    val isControlsVisible: MutableState<Boolean> = mutableStateOf(values[2])
    val isToggled: MutableState<Boolean> = mutableStateOf(values[3])
    val isPaused: MutableState<Boolean> = mutableStateOf(values[4])
    val captionsEnabled: MutableState<Boolean> = mutableStateOf(values[5])
    val hasCaptions: MutableState<Boolean> = mutableStateOf(values[6])
    val isPortrait: MutableState<Boolean> = mutableStateOf(values[7])
    val isEnded: MutableState<Boolean> = mutableStateOf(values[8])

    private fun values(): List<Boolean> = listOf(expanded, isFullscreen, isControlsVisible, isToggled, isPaused,
        captionsEnabled, hasCaptions, isPortrait, isEnded).map { it.value }

    companion object {
        val Saver: Saver<LiveStreamScreenState, Any> = Saver(
            save = { ArrayList(it.values()) },
            restore = { @Suppress("UNCHECKED_CAST") LiveStreamScreenState(it as List<Boolean>) },
        )
    }
}

/** The livestream's scaffold: [LiveStreamSheet] over the fragment's view model. */
@Composable
internal fun LiveStreamScaffold(
    viewModel: LiveStreamViewModel,
    screenState: LiveStreamScreenState,
    onBackPressed: () -> Unit,
    onFinish: () -> Unit,
    enterPipMode: () -> Unit,
    onRedirect: (Uri) -> Unit,
    onPrireRoUrl: (String) -> Unit,
) {
    val sheet = remember(viewModel) { TabPlaceholder(viewModel) }
    CompositionLocalProvider(LocalLiveStreamSheet provides sheet) {
        LiveStreamSheet(sheet, screenState, onBackPressed, onFinish, enterPipMode, onRedirect, onPrireRoUrl)
    }
}
