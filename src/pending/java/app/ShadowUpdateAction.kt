/*
 * Gives a LoadState a shadow with zero offsets, then checks whether the comparison node is
 * detached from the host's current top entry. A RouteGroup counts as detached when its
 * ComparisonStep chain never reaches the top strategy's config. If it is detached and attaching is
 * allowed, the load state takes the id of the last node on the ParentStep chain from the root's
 * start node and is marked resolved.
 */
package app

import kotlin.jvm.functions.Function1

class ShadowUpdateAction(
    private val comparison: RouteNode,
    private val host: ComposeHost) : Function1<LoadState, Unit>
{
    override fun invoke(loadState: LoadState)
    {
        val saverState = ShadowSaverState()
        ShadowStateReset.invoke(saverState)
        val shadow = loadState.shadow
        // Color and blur radius keep a fresh ShadowSaverState's defaults, because the reset above
        // zeroes only the offsets.
        shadow.color = saverState.color
        shadow.offsetX = saverState.offsetX
        shadow.blurRadius = saverState.blurRadius
        shadow.offsetY = saverState.offsetY
        val cached = RouteNode.cached
        // Set only when no node in the chain is the config of the current top entry's strategy
        var detached = false
        // A node that is not a RouteGroup skips the check and leaves detached false, so the attach
        // step below never runs for it.
        if (comparison is RouteGroup)
        {
            detached = true
            for (node in generateSequence(comparison, ComparisonStep))
            {
                // An empty back stack yields a null config, which no node in the sequence equals.
                val topStrategy = host.backStack.lastOrNull()?.strategy
                val topConfig = topStrategy?.config
                if (node == topConfig)
                {
                    detached = false
                    break
                }
            }
        }
        if (detached && ComposeHost.canAttach())
        {
            val collector = RouteGroup.collector
            val root = host.rootConfig()
            val start = root.collect(root.startId, true)
            val last = generateSequence(start, ParentStep).last()
            val markRead = MarkReadAction
            loadState.id = last.id
            loadState.pending = false
            val options = ResolveOptions()
            markRead.invoke(options)
            loadState.pending = false
            // MarkReadAction always sets resolved, so this stores true.
            loadState.resolved = options.resolved
        }
    }
}
