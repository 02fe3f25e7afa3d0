/*
 * On each event, runs a TaskHostRunnable for the handle's host on that host's executor, skipping
 * events when the reference yields null.
 */
package o

class ExecutorForwardingListener(@JvmField val handle: TaskHost.Handle) : EventSource.Listener {
    override fun onEvent(event: SourceEvent) {
        val host = handle.reference.get()

        host?.let {
            it.executor
                .execute(TaskHostRunnable(it))
        }
    }
}
