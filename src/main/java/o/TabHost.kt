/*
 * Builds a tabbed area from up to three optional sources: a web view document, a Q&A content
 * object and a viewers callback scope. Each non-null source becomes a pair of tab kind and value
 * in a fixed order, and TabContent renders every pair with the same admin flag and callbacks. One
 * pair is drawn alone in a box. Two or more share a pager state that drives both the selected tab
 * and the indicator, so swiping and tapping stay in step. With no sources, nothing is drawn.
 */
package o

import android.net.Uri
import androidx.compose.foundation.layout.Box
import app.LivestreamComposables.TabContent
import app.ViewersScope as ViewerCallbacks
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.compose.Tabs
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabHost(
    modifier: Modifier,
    doc: WebViewNavDoc? = null,
    qa: QnaContent? = null,
    viewerCallbacks: ViewerCallbacks? = null,
    isAdmin: Boolean,
    onPortalUrlClicked: (uri: Uri) -> Unit,
    onMoreMenuSelected: (action: String) -> Unit,
    onAnswersScrolledMax: (String) -> Unit,
) {
    val colors = LocalAppColors.current
    val titles = LocalTabTitles.current
    val coroutineScope = rememberCoroutineScope()
    // The list is rebuilt on every recomposition in the order web view, Q&A, viewers, and a pair's
    // index is its page number. With only qa and viewerCallbacks set, QNA is page 0 and VIEWERS is
    // page 1.
    val tabs = ArrayList<Pair<Tabs, Any>>()
    doc?.let { tabs.add(Tabs.WEB_VIEW to it) }
    qa?.let { tabs.add(Tabs.QNA to it) }
    viewerCallbacks?.let { tabs.add(Tabs.VIEWERS to it) }

    when {
        // A single tab is shown without a tab row
        tabs.size == 1 -> Box(modifier) {
            tabs.first().let {
                TabContent(
                    it,
                    isAdmin,
                    onPortalUrlClicked,
                    onMoreMenuSelected,
                    onAnswersScrolledMax,
                )
            }
        }
        // Several tabs: a tab row above a pager with one page per tab
        tabs.size >= 2 -> {
            // The pager starts on page 0, and the tab row reads currentPage, so a swipe in the
            // pager re-selects the matching tab.
            val pagerState = rememberPagerState()
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                backgroundColor = colors.backgroundColors[0],
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                        color = colors.indicatorColor,
                    )
                },
            ) {
                // animateScrollToPage suspends, so a tap launches it in the composition's
                // coroutine scope.
                tabs.forEachIndexed { index, tab ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(text = titles.titleFor(tab.first)) },
                        selectedContentColor = colors.textColors[0],
                        unselectedContentColor = colors.textColors[1],
                    )
                }
            }
            // The pager takes the caller's modifier, and the tab row above it gets none.
            HorizontalPager(
                count = tabs.size,
                modifier = modifier,
                state = pagerState,
            ) { page ->
                TabContent(
                    tabs[page],
                    isAdmin,
                    onPortalUrlClicked,
                    onMoreMenuSelected,
                    onAnswersScrolledMax,
                )
            }
        }
    }
}
