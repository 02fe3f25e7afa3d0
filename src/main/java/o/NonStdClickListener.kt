/*
 * Holds a task-completion listener that forwards a stored intent to a handler, and a composable
 * function that renders a web page full screen. The listener passes the intent on however the task
 * ended. The page function draws the web view inside a restart group and re-invokes itself through
 * the group's update scope.
 */
package o

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.Modifier
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.prirero.android.models.navdoc.WebViewNavDoc

class NonStdClickListener(private val handler: IntentHandler, private val intent: Intent) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        handler.handleIntent(intent)
    }

    companion object {
        @JvmStatic
        fun showWebPage(state: WebViewState.Page,
                        pageModel: WebPageModel,
                        onOpenUri: (Uri) -> Unit,
                        onNavigate: (String) -> Unit,
                        onMessage: (String) -> Unit,
                        composer: Composer,
                        changed: Int) {
            val restartedComposer: Composer = composer.startRestartGroup(461431920)
            val navDoc: WebViewNavDoc = state.navDoc
            // The last two arguments are the change flags and default mask for the web view call
            WebViewScreen.render(ScreenModifiers.fullScreen(Modifier.Companion), navDoc, null, null, false, onOpenUri, onNavigate, onMessage, restartedComposer, (0x70000 and (changed shl 9)) or 0x6046 or (0x380000 and (changed shl 9)) or ((changed shl 9) and 0x1c00000), 12)
            // This check runs on every recomposition of the group. So while the display state
            // stays false, the page URL can be handed to onOpenUri more than once, alongside the
            // rendered view.
            if (!((pageModel.displayState as AwaitDownNode).current() as Boolean)) {
                val link: String = state.url
                val uri: Uri = Uri.parse(link)
                onOpenUri.invoke(uri)
            }

            // When a scope is returned, recomposition calls this function again with the same
            // arguments and the lowest bit of changed set.
            restartedComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int -> showWebPage(state, pageModel, onOpenUri, onNavigate, onMessage, nextComposer, changed or 0b0001) }
        }
    }
}
