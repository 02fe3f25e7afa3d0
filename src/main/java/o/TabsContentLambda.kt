/*
 * Shows one tab's label as text, looked up from the title of the pair's first element.
 */
package o

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.prirero.android.ui.livestream.compose.Tabs
import kotlin.Pair

class TabsContentLambda(
    private val strings: StringProvider,
    private val tabPair: Pair<Tabs, Any>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The string lookup runs each time this content is drawn.
        Text(text = strings.getString(tabPair.first.title))
    }
}
