/*
 * Lays out the sheet content as a column through ComposeDragState. It opens nested groups, then
 * creates or reuses a UI node. It pushes the measure policy and three consumed locals onto that
 * node, then calls content with the column scope. Each start is closed by an end in reverse order,
 * so the group structure stays balanced.
 */
package ui

import androidx.compose.ui.unit.LayoutDirection

// Emits a column layout node and places the sheet content inside it.
internal class ImageContentComposable(
    private val content: Function3<ColumnContentScope, ComposeDragState, Int, Unit>,
    private val flags: Int
) : (ComposeDragState, Int) -> Unit {

    override fun invoke(composeDragState: ComposeDragState, changed: Int) {
        // With changed = 2 the masked value is 2, and if the composer allows it the whole body is
        // skipped before any group opens. With changed = 3 the value is 3, so the body recomposes.
        if ((changed and 0xb) == 2 && composeDragState.isSkipping()) {
            composeDragState.skipToGroupEnd()
            return
        }
        val columnContent = content
        // Moves the low bits of flags up nine places and keeps three of them; for example, flags =
        // 1 gives 0x200.
        val contentFlags = flags shl 9 and 0x1c00
        composeDragState.startReplaceableGroup(-483455358)
        val modifier = BeyondBoundsContext.EMPTY as BeyondBoundsContext
        val arrangement = ColumnArrangement.top()
        val alignment = ContentAlignment.start()
        val measurePolicy = ColumnLayout.measurePolicy(arrangement, alignment, composeDragState)
        composeDragState.startReplaceableGroup(-1323940314)
        val compositionLocalMap = composeDragState.consume(ComposeKey.density()) as TabCompositionLocal
        val direction = composeDragState.consume(ComposeKey.layoutDirection()) as LayoutDirection
        val parentContext = composeDragState.consume(ComposeKey.viewConfiguration()) as TabShape
        val factory = UiNode.nodeFactory()
        val materializer = ModifierMaterializer(modifier)
        val block = ComposableBlock(-1586257396, true)
        block.update(materializer)
        @Suppress("UNCHECKED_CAST")
        val skippableUpdate = block as Function3<Any?, ComposeDragState, Int, Any?>
        val columnFlags = (contentFlags shl 3 and 0x70) shl 9 and 0x1c00 or 6
        // Checked before the node is started, so a wrong applier fails before any node is opened.
        if (composeDragState.applier() !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        composeDragState.startReusableNode()
        // A first composition creates the node from factory; later passes reuse the existing one.
        if (composeDragState.isInserting()) {
            composeDragState.createNode(factory)
        } else {
            composeDragState.useNode()
        }
        composeDragState.disableReusing()
        // Reuse stays off while these four setters write the measure policy and consumed locals to
        // the node.
        NodeUpdater.set(composeDragState, measurePolicy, UiNode.measurePolicySetter())
        NodeUpdater.set(composeDragState, compositionLocalMap, UiNode.densitySetter())
        NodeUpdater.set(composeDragState, direction, UiNode.layoutDirectionSetter())
        NodeUpdater.set(composeDragState, parentContext, UiNode.viewConfigurationSetter())
        composeDragState.enableReusing()
        skippableUpdate.invoke(SkippableUpdate(composeDragState), composeDragState, columnFlags shr 3 and 0x70)
        composeDragState.startReplaceableGroup(2058660585)
        composeDragState.startReplaceableGroup(-1163856341)
        if ((columnFlags shr 9 and 0xe and 0xb) == 2 && composeDragState.isSkipping()) {
            composeDragState.skipToGroupEnd()
        } else {
            columnContent.invoke(ColumnContentScopeInstance.INSTANCE, composeDragState, contentFlags shr 6 and 0x70 or 6)
        }
        // Closes the two inner groups, then the node, then the two outer groups, in the reverse of
        // their opening order.
        composeDragState.endReplaceableGroup()
        composeDragState.endReplaceableGroup()
        composeDragState.endNode()
        composeDragState.endReplaceableGroup()
        composeDragState.endReplaceableGroup()
    }
}
