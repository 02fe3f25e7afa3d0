/*
 * Per-entry callback that sets both captured Ref flags, then hands the entry, host, dispatch flag
 * and saved back stack states to ComposeHost.popEntries.
 */
package app

import androidx.navigation.NavBackStackEntryState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class ComposeDispatchAction(
    private val handled: Ref.BooleanRef,
    private val dispatched: Ref.BooleanRef,
    private val host: ComposeHost,
    private val dispatch: Boolean,
    private val entries: ArrayDeque<NavBackStackEntryState>) : Function1<ComposeEntry, Unit>
{
    override fun invoke(entry: ComposeEntry)
    {
        // Both flags are set before the pop, so the caller sees them true even if popEntries
        // throws.
        handled.element = true
        dispatched.element = true
        ComposeHost.popEntries(host, entry, dispatch, entries)
    }
}
