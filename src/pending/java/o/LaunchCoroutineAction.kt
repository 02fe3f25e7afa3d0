/*
 * Starts a page load in the given scope without waiting for it to finish.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchCoroutineAction(
    private val scope: CoroutineScope,
    private val lookup: PageSource,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // Each call launches a new coroutine, so repeated calls can load the same page more than
        // once.
        scope.launch { PageSource.loadPage(lookup, index) }
    }
}
