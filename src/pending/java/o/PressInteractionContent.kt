/*
 * Two composable lambdas draw padded content that reacts to an input source.
 * PressInteractionContent runs AnimationRunner.runWith with the current theme style and a keyed
 * PressInteractionLayout, unless the composer can skip. PressInteractionLayout opens nested
 * groups, reads density, layout direction and view settings, and then creates or reuses a
 * horizontal layout node. It sets the node's policy and locals, applies the modified padding, and
 * calls content with DefaultContentScope. The groups and the node close in reverse order.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

internal class PressInteractionContent(
    private val interactionSource: InputAccessor,
    private val content: Function3<ContentScope, ComposeDragState, Int, Unit>,
    private val flags: Int
) : Function2<ComposeDragState, Int, Unit> {
    override fun invoke(p1: ComposeDragState, p2: Int) {
        // Masking with 11 keeps bits 0, 1 and 3 of p2. With p2 = 2 the result is 2, so a skipping
        // composer skips. With p2 = 3 the result is 3, so the body runs.
        if ((p2 and 11) != 2 || !p1.skipping()) {
            AnimationRunner.runWith(
                ThemeDefaults.current(p1).style,
                ComposableLambdas.keyed(p1, -630330208,
                    PressInteractionLayout(interactionSource, content, flags)),
                p1,
                48
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}

// Lays out the padded content side by side and hands the scope to the content.
internal class PressInteractionLayout(
    private val interactionSource: InputAccessor,
    private val content: Function3<ContentScope, ComposeDragState, Int, Unit>,
    private val flags: Int
) : Function2<ComposeDragState, Int, Unit> {
    override fun invoke(p1: ComposeDragState, p2: Int) {
        if ((p2 and 11) == 2 && p1.skipping()) {
            p1.skipToGroupEnd()
        } else {
            val modifier = InteractionModifiers.withInteraction(
                PaddingModifiers.padding(UiModifier, ContentPaddings.horizontal(), ContentPaddings.vertical()),
                interactionSource
            )
            val arrangement = Arrangements.start() as Arrangements.Horizontal
            val alignment = Alignments.top()
            // When flags = 0, rowFlags is 0x1b0.
            val rowFlags = flags shr 18 and 0x1c00 or 0x1b0
            p1.startGroup(693286680)
            val policy = LayoutPolicies.horizontal(arrangement, alignment, p1)
            p1.startGroup(-1323940314)
            val density = p1.consume(Locals.density()) as ScreenDensity
            val layoutDirection = p1.consume(Locals.layoutDirection()) as LayoutDirection
            val viewSettings = p1.consume(Locals.viewSettings()) as ViewSettings
            val factory = NodeOps.factory()
            val keyedLambda = KeyedLambda(-1586257396, true)
            keyedLambda.update(ModifierMaterializer(modifier))
            @Suppress("UNCHECKED_CAST")
            val materialized = keyedLambda as Function3<Any?, ComposeDragState, Int, Any?>
            // When rowFlags = 0x1b0, shifting left by 3 gives 0xd80, and masking with 0x70 leaves
            // 0. So layoutFlags becomes 6.
            val layoutFlags = (rowFlags shl 3 and 0x70) shl 9 and 0x1c00 or 6
            // The check throws before startNode, so no node is left open.
            if (p1.applier() !is UiNodeApplier<*>) {
                throw IllegalStateException("Invalid applier")
            }
            p1.startNode()
            // The factory creates the node on first insertion. Later recompositions reuse the
            // existing node.
            if (p1.inserting()) {
                p1.createNode(factory)
            } else {
                p1.useNode()
            }
            // The four setters below run with reusing disabled, and reusing is enabled again
            // afterwards.
            p1.disableReusing()
            NodeUpdater.set(p1, policy, NodeOps.setPolicy())
            NodeUpdater.set(p1, density, NodeOps.setDensity())
            NodeUpdater.set(p1, layoutDirection, NodeOps.setLayoutDirection())
            NodeUpdater.set(p1, viewSettings, NodeOps.setViewSettings())
            p1.enableReusing()
            materialized.invoke(SkippableNodeUpdater<NodeOps>(p1), p1, layoutFlags shr 3 and 0x70)
            p1.startGroup(2058660585)
            p1.startGroup(-678309503)
            // With layoutFlags = 6, shifting right by 9 gives 0, which is not 2, so content runs.
            if ((layoutFlags shr 9 and 0xe and 0xb) == 2 && p1.skipping()) {
                p1.skipToGroupEnd()
            } else {
                // With rowFlags = 0x1b0, shifting right by 6 gives 6, and masking with 0x70 leaves
                // 0. So content gets 6.
                content.invoke(DefaultContentScope, p1, rowFlags shr 6 and 0x70 or 6)
            }
            // These end calls must mirror the start calls above, innermost first.
            p1.endGroup()
            p1.endGroup()
            p1.endNode()
            p1.endGroup()
            p1.endGroup()
        }
    }
}
