package o

import androidx.compose.runtime.staticCompositionLocalOf
import com.prirero.android.ui.livestream.compose.Tabs

// What the live stream's tabs (o/TabHost, source form) read.

/** The Q&A tab's data, as the tabs and the poll's question sheet name it. */
typealias QnaContent = app.QuestionTabData

/** The tabs' titles: each tab's title key, translated. */
class TabTitles(private val strings: StringProvider) {
    fun titleFor(tab: Tabs): String = strings.getString(tab.title)
}

val LocalTabTitles = staticCompositionLocalOf { TabTitles(StringProvider(TranslationManager.instance::translate)) }
