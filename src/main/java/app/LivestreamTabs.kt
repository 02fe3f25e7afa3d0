package app

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.virtualsessions.model.Question
import o.ComposeDragState
import o.ParticipantsPanel

// What the live stream's tabs (app/LivestreamComposables, o/TabHost, source form) show in each tab.

typealias UiComponent = o.UiComponent

/** Who is watching, as the viewers tab lists them (the participants panel's state). */
typealias ViewersScope = o.ParticipantsState

/**
 * The Q&A tab's data: the questions, the text shown while there are none, the entries' picture text (an
 * anonymous asker's photo), the question being answered now, and whether a question may be asked anonymously.
 */
class QuestionTabData(
    val questions: List<Question>,
    val title: String,
    val subtitle: String,
    val question: Question?,
    val isAnswering: Boolean,
)

/** A tab's body fills the tab. */
fun Modifier.tabContent(): Modifier = fillMaxSize()

/** The Q&A tab: the compiled-form question section in this composition. */
@Composable
fun QuestionsContent(
    modifier: Modifier, questions: List<Question>, showSelectedQuestion: Boolean, emptyText: String, label: String,
    onAnswerSelected: (String) -> Unit, selectedQuestion: Question?,
) = QuestionSection.QuestionSection(
    modifier.tab(), questions, showSelectedQuestion, emptyText, label, onAnswerSelected, selectedQuestion, ComposeDragState(currentComposer), 0,
)

/** The viewers tab: the participants panel; a tap on a row hands on the participant's id. */
@Composable
@Suppress("FunctionName", "UnusedReceiverParameter")
fun UiComponent.ViewersContent(modifier: Modifier, state: ViewersScope, onSelect: (String) -> Unit) = ParticipantsPanel(modifier, state, onSelect)

/** The session's web page of the web-view tab: its nav doc, from the arguments it was made with. */
class WebViewViewModel(val navDoc: WebViewNavDoc) : ViewModel() {
    class Factory(owner: SavedStateRegistryOwner, extras: Bundle) : AbstractSavedStateViewModelFactory(owner, extras) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            WebViewViewModel(handle.get<WebViewNavDoc>("nav_doc")!!) as T
    }
}

object WebViewContent {
    /**
     * The nav doc's page (with its request headers). A link away from the page's host opens outside
     * (onExternalUri) unless the doc allows redirects; each page loaded is handed to onUrl.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    fun Content(modifier: Modifier, viewModel: WebViewViewModel, onExternalUri: (Uri) -> Unit, onUrl: (String) -> Unit) {
        val doc = viewModel.navDoc
        AndroidView(modifier = modifier, factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        if (doc.webviewRedirectAllowed || request.url.host == Uri.parse(doc.url.orEmpty()).host) return false
                        onExternalUri(request.url)
                        return true
                    }

                    override fun onPageFinished(view: WebView, url: String) = onUrl(url)
                }
                doc.url?.let { loadUrl(it, doc.requestHeaders) }
            }
        })
    }
}
