/*
 * Wraps a deferred dispatch as a no-argument callback that forwards its captured dispatcher, entry
 * and flag to dispatchDeferred.
 */
package app

import kotlin.jvm.functions.Function0

class ComposeDeferredAction(
    private val dispatcher: ComposeHost.Dispatcher, private val entry: ComposeEntry, private val dispatch: Boolean) : Function0<Unit>
{
    override fun invoke()
    {
        ComposeHost.Dispatcher.dispatchDeferred(dispatcher, entry, dispatch)
    }
}
