/*
 * Builds the live stream screen's Compose UI for its fragment. It picks a gradient spec from the
 * current theme, creates callbacks for finishing, picture-in-picture, back presses and link
 * navigation, and passes them with the fragment's view model and saved screen state to
 * LiveStreamScaffold. The gradient reaches descendants through a composition local. Back presses
 * come from the activity's dispatcher, registered against the fragment's view lifecycle and
 * removed when the effect is disposed.
 */
package com.prirero.android.ui.livestream

import android.app.PictureInPictureParams
import android.net.Uri
import android.util.Rational
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.utils.RenderValues
import com.prirero.watkins.R

internal class LiveStreamComposeContent(private val fragment: LiveStreamComposeFragment) {

    /**
     * Lets the fragment render the screen by calling the instance as a composable function.
     */
    @Composable
    operator fun invoke() = Content()

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun Content() {
        val theme = LocalTheme.current
        val gradientSpec = if (theme.isDark) {
            // Contrast mode colours replace the default gradient stops
            val helper = contrastModeHelper()
            val foreground1 = helper.getColor(ContrastModeColor.Foreground1)
            val foreground2 = helper.getColor(ContrastModeColor.Foreground2)
            val background3 = helper.getColor(ContrastModeColor.Background3)
            val background4 = helper.getColor(ContrastModeColor.Background4)
            // In the dark branch, the fixed third stop follows the two foreground colours, the
            // accent comes from the theme's primary colour, and primary becomes the first
            // foreground colour. The light branch keeps the default stops.
            defaultGradientSpec().copy(
                    colorStops = listOf(Color(foreground1), Color(foreground2), Color(0xFFF3F3F3)),
                    spotlightColorStops = listOf(Color(background3), Color(background4)),
                    accentColor = theme.primaryColor,
                    primaryColor = Color(foreground1),
            )
        } else {
            defaultGradientSpec().copy(
                    accentColor = theme.accentColor,
                    primaryColor = theme.primaryColor,
            )
        }
        // The custom Saver lets the expanded flag survive configuration changes and state
        // restoration, so a rotation does not collapse the view.
        val screenState = rememberSaveable(saver = LiveStreamScreenState.Saver) { LiveStreamScreenState() }
        val keyboardController = LocalSoftwareKeyboardController.current

        // The safe call makes this a no-op when the fragment is detached; finishAndRemoveTask also
        // drops the task from recents.
        val onFinish: () -> Unit = { fragment.activity?.finishAndRemoveTask() }

        // Enters picture-in-picture at 16:9 only when the host is a ComponentActivity; otherwise
        // nothing happens. The trailing Unit values keep the lambda typed as returning Unit.
        val enterPipMode = {
            fragment.activity?.let { a ->
                if (a is ComponentActivity) {
                    a.enterPictureInPictureMode(
                            PictureInPictureParams.Builder()
                                    .setAspectRatio(Rational(16, 9))
                                    .build()
                    )
                }
                Unit
            }
            Unit
        }

        // The order matters: an expanded view collapses first, landscape only hides the keyboard,
        // and only portrait with nothing expanded closes the screen. For example, pressing back in
        // portrait while expanded collapses the view, and a second press finishes the task.
        val onBackPressed: () -> Unit = {
            when {
                screenState.expanded.value -> {
                    screenState.expanded.value = false
                }
                fragment.viewModel.isLandscape -> {
                    keyboardController?.hide()
                }
                else -> {
                    keyboardController?.hide()
                    onFinish.invoke()
                }
            }
        }
        // The registered callback is created once, but through this state it always calls the
        // latest onBackPressed, so recompositions need no re-registration.
        val currentOnBackPressed = rememberUpdatedState(onBackPressed)
        val backPressedCallback = remember<OnBackPressedCallback.() -> Unit> {
            { currentOnBackPressed.value() }
        }
        // Keyed on the fragment, so it registers one enabled callback per fragment. Removing it on
        // dispose stops stale handlers from piling up if the composition leaves before the view
        // lifecycle ends.
        DisposableEffect(fragment) {
            val callback = fragment.requireActivity().onBackPressedDispatcher.addCallback(
                    fragment.viewLifecycleOwner,
                    true,
                    backPressedCallback
            )
            onDispose { callback.remove() }
        }

        // Opens the custom-tab destination with the URI under the navigator's key, with no
        // navigation options or extras.
        val onRedirect: (Uri) -> Unit = { uri ->
            fragment.findNavController().navigate(
                    R.id.to_custom_tab,
                    bundleOf("ChromeCustomTabsNavigator.URI_KEY" to uri),
                    null,
                    null
            )
        }
        // Uses a fresh RenderValues for each URL opened.
        val onPrireRoUrl: (String) -> Unit = { url ->
            openPrireRoUrl(RenderValues(), UrlRenderKeys.url, url)
        }

        CompositionLocalProvider(ScrollableGradientSpecKey provides gradientSpec) {
            LiveStreamScaffold(
                    fragment.viewModel,
                    screenState,
                    onBackPressed,
                    onFinish,
                    enterPipMode,
                    onRedirect,
                    onPrireRoUrl
            )
        }
    }
}
