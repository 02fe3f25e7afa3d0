/*
 * Dispatches on the tab half of the pair and casts the untyped payload to the type that tab
 * expects, so a mismatched pair fails with ClassCastException. Every branch starts from
 * Modifier.tabContent(), and the web view branch first builds its view model from the payload.
 */
package app

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.compose.Tabs

public object LivestreamComposables : UiComponent {
  /**
   * Renders the body of the selected tab: the question list, the web view or the viewers.
   */
  @JvmStatic
  @Composable
  public fun TabContent(
    data: Pair<Tabs, Any>,
    canAskQuestions: Boolean,
    showNativeWebView: (uri: Uri) -> Unit,
    showBrowserWebView: (url: String) -> Unit,
    onMessageInputChanged: (input: String) -> Unit,
  ) {
    when (data.first) {
      Tabs.QNA -> {
        var modifier = Modifier.tabContent()
        val qnaData = data.second as QuestionTabData
        val questions = qnaData.questions
        val showEmptyPlaceholder = canAskQuestions
        val loader = qnaData.title
        val loading = qnaData.subtitle
        val questionInput = onMessageInputChanged
        val questionIndex = qnaData.question
        // Arguments are positional: canAskQuestions goes third, and the title and subtitle go
        // fourth and fifth.
        QuestionsContent(modifier, questions, showEmptyPlaceholder, loader, loading,
            questionInput, questionIndex)
      }

      Tabs.WEB_VIEW -> {
        var activityInstance = LocalSavedStateRegistryOwner.current
        val modifier_1 = Modifier.tabContent()
        val webViewNavDoc = data.second as WebViewNavDoc
        // The nav doc reaches the factory only through this bundle, under the key "nav_doc".
        val extras = bundleOf("nav_doc" to webViewNavDoc)
        val qnaData_1 =
          WebViewViewModel.Factory(activityInstance, extras)
        // viewModel returns the model the current owner already holds, so this factory and bundle
        // matter only on first creation, and a later payload does not replace it.
        val questions_1: WebViewViewModel = viewModel(factory = qnaData_1)
        WebViewContent.Content(modifier_1, questions_1, { showNativeWebView(it) }, { showBrowserWebView(it) })
      }

      Tabs.VIEWERS -> {
        val viewersScope = Modifier.tabContent()
        val viewersData = data.second as ViewersScope
        val showEmptyPlaceholder_2 = onMessageInputChanged
        // onMessageInputChanged is forwarded unchanged as the third argument.
        this.ViewersContent(viewersScope, viewersData, showEmptyPlaceholder_2)
      }
    }
  }
}
