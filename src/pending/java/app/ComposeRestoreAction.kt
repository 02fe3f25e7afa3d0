/*
 * Per-entry callback that sets the captured handled flag, then calls ComposeHost.restoreEntry with
 * the comparison node, Bundle, entry and a null final argument.
 */
package app

import android.os.Bundle
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class ComposeRestoreAction(
    private val handled: Ref.BooleanRef,
    private val host: ComposeHost,
    private val comparison: RouteNode,
    private val node: Bundle) : Function1<ComposeEntry, Unit>
{
    override fun invoke(entry: ComposeEntry)
    {
        handled.element = true
        ComposeHost.restoreEntry(host, comparison, node, entry, null)
    }
}
