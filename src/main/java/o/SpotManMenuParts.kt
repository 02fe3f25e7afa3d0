package o

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ScaffoldState
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure

/*
 * Other names that the side menu's compiled-form pieces call, over the Compose library.
 */

/** A menu row's segment, with its tap events and the values their targets render with. */
typealias NavSegment = shared.SpotManMenuItem

/** The profile row's segment. */
typealias SegmentPair = shared.SpotManNewProfileItem

/** The person that the profile row shows. */
typealias UserProfile = shared.SpotManNewProfileItem

/** How an image's address is built; the profile row uses the defaults. */
typealias ImageOptions = shared.ImageUrlConfig

/** The addresses of the profile row's images. */
object ImageUrlHelper {
    fun buildUrl(path: String?, options: ImageOptions): String? = shared.ImageUrls.forAvatar(path, options)
}

/** The initials of a name, as the profile row shows them under its avatar. */
fun getInitials(name: String): String = app.Initials.of(name)

/** A constraint layout's measurer, which is also its design info provider. */
typealias ConstraintLayoutContent = BasicMeasure.Measurer

typealias LayoutInfoProvider = DesignInfoProvider

/** A screen's scaffold state, which holds its snackbar host. */
typealias SnackbarHostHolder = ScaffoldState

/** A lazy list's scroll state at the given first item and offset; its scrolls run as [mutate]s. */
class LayoutStateHolder(firstVisibleItemIndex: Int, firstVisibleItemScrollOffset: Int) {
    val listState = LazyListState(firstVisibleItemIndex, firstVisibleItemScrollOffset)

    /** Runs [block] as a scroll with [priority]: a lower priority's scroll waits, a running one is cancelled. */
    suspend fun mutate(priority: MutatePriority, block: suspend ScrollScope.() -> Unit) = listState.scroll(priority, block)

    companion object {
        /** Scrolls [holder]'s list to the item at [index] (QuestionCountSuspend). */
        suspend fun scrollToIndex(holder: LayoutStateHolder, index: Int) = holder.listState.scrollToItem(index)
    }
}

/** Matches items pairwise. */
object ItemMatcher {
    /** An item that matchers compare. */
    interface SharedItem

    fun interface PairPredicate {
        fun test(first: SharedItem?, second: SharedItem): Boolean
    }
}
