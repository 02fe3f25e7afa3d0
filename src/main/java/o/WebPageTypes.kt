package o

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.WebViewContent
import app.WebViewViewModel
import com.prirero.android.models.navdoc.WebViewNavDoc

// The web page screen's names as o/NonStdClickListener's compiled showWebPage calls them.

/** The web page's model: its display state, true once the page shows in the app. */
class WebPageModel(val displayState: AwaitDownNode)

/** A state whose current value a compiled caller reads. */
class AwaitDownNode(private val state: State<Any?>) {
    fun current(): Any? = state.value
}

object ScreenModifiers {
    /** The modifier filling the whole screen. */
    @JvmStatic
    fun fullScreen(modifier: Modifier): Modifier = modifier.fillMaxSize()
}

/** The web page's view ([WebViewContent]) in a compiled caller's composer. */
object WebViewScreen {
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun render(
        modifier: Modifier, navDoc: WebViewNavDoc, header: Any?, footer: Any?, showTitle: Boolean,
        onOpenUri: (Uri) -> Unit, onNavigate: (String) -> Unit, onMessage: (String) -> Unit,
        composer: Composer, changed: Int, default: Int
    ) {
        val body: @Composable () -> Unit = {
            val model = remember(navDoc) { WebViewViewModel(navDoc) }
            WebViewContent.Content(modifier, model, onOpenUri, onNavigate)
        }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer.composer, changed)
    }
}
