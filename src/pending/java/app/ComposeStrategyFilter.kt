package app

import kotlin.jvm.functions.Function1

object ComposeStrategyFilter : Function1<RouteNode, RouteNode?>
{
    override fun invoke(node: RouteNode): RouteNode?
    {
        // Steps up only when this node is its parent's start node
        val parent = node.config
        // A node with no config always yields null, which ends the upward walk.
        return if (parent != null && parent.startId == node.id) node.config else null
    }
}
