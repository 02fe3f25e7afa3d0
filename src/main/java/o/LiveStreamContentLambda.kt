/*
 * Supplies the current time in milliseconds and, through its companion, emits a box layout node
 * holding a theme-coloured progress spinner by calling the composer directly. The emitter opens a
 * restart group, then either skips or builds the node, and registers itself to run again on
 * recomposition.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import o.WallClock as TimeProvider
import com.prirero.android.helpers.Themer

class LiveStreamContentLambda : TimeProvider {

    override fun now(): Long {
        return System.currentTimeMillis()
    }

    companion object {
        /**
         * Mutable shared instance slot, exposed to Java as a plain static field.
         */
        @JvmField
        var instance: LiveStreamContentLambda? = null

        // Box holding a progress spinner tinted with the theme colour, in explicit composer form.
        @JvmStatic
        fun loadingIndicator(composer: UiComposer, changed: Int) {
            val restartComposer = composer.beginRestartGroup(-325375673)
            // With no change flags and a skipping composer, the earlier output is reused
            // unchanged.
            if (changed == 0 && restartComposer.isSkipping()) {
                restartComposer.skipGroup()
            } else {
                val alignment = BoxAlignment.contentAlignment()
                val modifier = ModifierSizing.containerModifier(UiModifier.Empty)
                restartComposer.beginGroup(733328855)
                val measurePolicy = BoxPolicies.rememberPolicy(alignment, false, restartComposer)
                restartComposer.beginGroup(-1323940314)
                val density = restartComposer.consumeLocal(AmbientLocals.densityLocal()) as ScreenDensity
                val layoutDirection = restartComposer.consumeLocal(AmbientLocals.layoutDirectionLocal()) as LayoutDirection
                val viewSettings = restartComposer.consumeLocal(AmbientLocals.viewSettingsLocal()) as ViewSettings
                val nodeFactory = UiNode.factory()
                val content = ModifierMaterializer.materialize(modifier)
                // Throws IllegalStateException if nodes would go to any other kind of applier.
                check(restartComposer.currentApplier() is UiApplier) { "Invalid applier" }
                restartComposer.beginReusableNode()
                // Creates a node on first insertion; otherwise reuses the existing node.
                if (restartComposer.isInserting()) {
                    restartComposer.createNode(nodeFactory)
                } else {
                    restartComposer.useNode()
                }
                restartComposer.disableReuse()
                // These setters push layout inputs onto the node while reuse is disabled.
                NodeUpdater.set(restartComposer, measurePolicy, UiNode.measurePolicySetter())
                NodeUpdater.set(restartComposer, density, UiNode.densitySetter())
                NodeUpdater.set(restartComposer, layoutDirection, UiNode.layoutDirectionSetter())
                NodeUpdater.set(restartComposer, viewSettings, UiNode.viewSettingsSetter())
                restartComposer.enableReuse()
                content.invoke(SkippableNodeUpdater(restartComposer), restartComposer, 0)
                restartComposer.beginGroup(2058660585)
                restartComposer.beginGroup(-2137368960)
                val themeColor: Int = Themer.getThemeColor()
                // Shifting the ARGB int left by 32 puts it in the upper half of the packed colour
                // value.
                ProgressSpinner.draw(null, ColorMath(themeColor.toULong() shl 32), 0.0f, restartComposer, 0, 5)
                // Closing calls mirror the openings in reverse: two inner groups, then the node,
                // then the two outer groups.
                restartComposer.endGroup()
                restartComposer.endGroup()
                restartComposer.endNode()
                restartComposer.endGroup()
                restartComposer.endGroup()
            }
            val scope = restartComposer.endRestartGroup()
            // The rerun passes changed or 1, so 0 becomes 1 and the skip test no longer applies.
            scope?.setRestartBlock { nextComposer: Any?, _: Any? ->
                loadingIndicator(nextComposer as UiComposer, changed or 1)
            }
        }
    }
}
