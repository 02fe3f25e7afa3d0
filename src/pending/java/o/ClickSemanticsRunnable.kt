/*
 * Posts a surface event to a message queue when run, while the companion holds a composable that
 * shows a popup filled by MenuSupport.menuContent. genericClickable first folds each parameter's
 * changed state into a dirty bitmask. It then either skips the whole group, or fills in default
 * arguments, remembers a transition state driven by expanded and composes the popup while that
 * state is or is becoming true. A remembered callback writes the transform origin computed from
 * parent and menu bounds into state that the menu content reads. Finally, the function registers
 * itself with the restart scope, so recomposition calls it again with the resolved arguments.
 */
package o

import android.view.Surface
import kotlin.Unit

class ClickSemanticsRunnable(
    @JvmField val queue: MessageQueue,
    @JvmField val surface: Surface,
) : Runnable {
    override fun run() {
        queue.dispatch(SurfaceEvent(3, surface))
    }

    companion object {
        @JvmStatic
        fun genericClickable(
            expanded: Boolean,
            onClick: () -> Unit,
            beyondBounds: BeyondBoundsContext,
            offset: Long,
            config: InteractionConfig,
            content: (Composer, UiComposer, Int) -> Unit,
            composer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            // Each parameter owns three bits of dirty starting at bit 1: expanded 0xe, onClick
            // 0x70, beyondBounds 0x380, offset 0x1c00, config 0xe000 and content 0x70000. A slot
            // is compared only when the caller left it at zero, and then gets 2 for unchanged or 4
            // for changed. Default-supplied parameters are marked 6, except config, which is
            // marked 2.
            var dirty: Int = changed
            val startTracer = TraceState.tracer
            if (startTracer != null && startTracer.isTraceInProgress()) {
                if (TraceState.tracer != null) {
                    Unit
                }
            }
            val group: UiComposer = composer.startRestartGroup(-840283139)
            // Collect which parameters changed since the last composition.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (group.changed(expanded)) 4 else 2) or changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or if (group.changed(onClick)) 32 else 16
            }
            val noContext: Int = defaults and 4
            var currentContext: BeyondBoundsContext = beyondBounds
            if (noContext != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or if (group.changed(beyondBounds)) 256 else 128
            }
            val noOffset: Int = defaults and 8
            if (noOffset != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (group.changed(offset)) 2048 else 1024
            }
            var currentConfig: InteractionConfig = config
            // A defaulted config gets the unchanged mark 8192 without comparing the argument.
            if ((0xe000 and changed) == 0) {
                val configBit: Int
                if ((defaults and 0x10) == 0) {
                    configBit = if (group.changed(config)) 16384 else 8192
                } else {
                    configBit = 8192
                }
                dirty = dirty or configBit
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty or 196608
            } else if ((0x70000 and changed) == 0) {
                dirty = dirty or if (group.changed(content)) 131072 else 65536
            }
            var currentOffset: Long = offset
            // Skipping needs bit 0 clear and, in every slot, the 2 bit set and the top bit clear.
            // With all six slots at 2, that gives 2+16+128+1024+8192+65536 = 74898 under mask
            // 0x5b6db. Calls with bit 0 set, as the restart lambda makes, never take this path.
            if ((0x5b6db and dirty) == 74898 && group.skipping()) {
                group.skipToGroupEnd()
            } else {
                group.startDefaults()
                // Bit 0 of changed means defaults were resolved on an earlier pass. While the
                // composer reports them valid, the default block is skipped and only config's slot
                // is cleared.
                if ((changed and 1) != 0 && !group.defaultsInvalid()) {
                    group.skipToGroupEnd()
                    if ((defaults and 0x10) != 0) {
                        dirty = dirty and 0xe000.inv()
                    }
                } else {
                    if (noContext != 0) {
                        currentContext = BeyondBoundsContext.None as BeyondBoundsContext
                    }
                    if (noOffset != 0) {
                        // The offset packs x's float bits into the high 32 bits and y's into the
                        // low 32 bits of one Long.
                        val x: Float = Dimension.of(0.0f)
                        val y: Float = Dimension.of(0.0f)
                        currentOffset = DimensionOffset.of((x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xffffffffL))
                    }
                    if ((defaults and 0x10) != 0) {
                        currentConfig = InteractionConfig(true, false, false, null, false, false, 62)
                        // Config's dirty slot is set to zero once a default replaces the argument.
                        dirty = dirty and 0xe000.inv()
                    }
                }
                group.endDefaults()
                group.startReplaceableGroup(-492369756)
                // The transition state is remembered once, so it survives recompositions; only its
                // target is updated from expanded on each pass.
                var stateValue: Any? = group.rememberedValue()
                if (stateValue === UiComposer.Empty) {
                    stateValue = TransitionState(false)
                    group.updateRememberedValue(stateValue)
                }
                group.endReplaceableGroup()
                val expandedState = stateValue as TransitionState<Boolean>
                expandedState.targetState.set(expanded)
                // The popup stays composed while either the current or the target state is true,
                // so after expanded turns false it remains until currentState also reads false.
                if ((expandedState.currentState as ObservableValue).get() as Boolean ||
                    (expandedState.targetState as ObservableValue).get() as Boolean
                ) {
                    group.startReplaceableGroup(-492369756)
                    var originValue: Any? = group.rememberedValue()
                    if (originValue === UiComposer.Empty) {
                        // The transform origin starts at the center until the callback below
                        // overwrites it.
                        originValue = StateFactory.mutableStateOf(PivotPoint.box(PivotPoint.center()), null)
                        group.updateRememberedValue(originValue)
                    }
                    group.endReplaceableGroup()
                    val transformOrigin = originValue as MutableValue<PivotPoint>
                    val density = group.consume(LocalValues.density() as LocalKey) as ScreenDensity
                    group.startReplaceableGroup(1157296644)
                    val originChanged: Boolean = group.changed(transformOrigin)
                    var callbackValue: Any? = group.rememberedValue()
                    // The callback is rebuilt only when transformOrigin reports changed or nothing
                    // is remembered yet. It boxes the origin computed from both bounds and writes
                    // it into the state.
                    if (originChanged || callbackValue === UiComposer.Empty) {
                        callbackValue = fun(parentBounds: Bounds, menuBounds: Bounds) {
                            transformOrigin.set(PivotPoint.box(MenuSupport.transformOriginFor(parentBounds, menuBounds)))
                        }
                        group.updateRememberedValue(callbackValue)
                    }
                    group.endReplaceableGroup()
                    val onPositionCalculated = callbackValue as (Bounds, Bounds) -> Unit
                    val positionProvider = MenuPositionProvider(currentOffset, density, onPositionCalculated, 0.toByte()) as PositionProvider
                    val menuContext: BeyondBoundsContext = currentContext
                    // dirty is copied into a val, so the content lambda captures this pass's
                    // value.
                    val menuDirty: Int = dirty
                    // Flags passed on: onClick keeps slot 0x70, the content lambda is marked 6 in
                    // slot 0xc00, and config's bits shift from 0xe000 down by 6 to 0x380 (for
                    // example, 0x4000 becomes 0x100).
                    PopupSupport.popup(
                        positionProvider,
                        onClick,
                        currentConfig,
                        StateFactory.composableLambda(group, 79632374, fun(inner: UiComposer, innerChanged: Int) {
                            // The inner body skips when its flags read 2 under mask 0xb, meaning
                            // bit 0 clear, its first slot unchanged and that slot's top bit clear.
                            if ((innerChanged and 0xb) == 2 && inner.skipping()) {
                                inner.skipToGroupEnd()
                            } else {
                                // menuContent receives the beyondBounds bits kept at 0x380 and
                                // transformOrigin marked 6 via 0x30. Content's bits move from
                                // 0x70000 down by 6 to 0x1c00, and expandedState's slot stays
                                // zero.
                                MenuSupport.menuContent(
                                    expandedState,
                                    transformOrigin,
                                    menuContext,
                                    content,
                                    inner,
                                    (menuDirty and 0x380) or 0x30 or ((menuDirty shr 6) and 0x1c00),
                                    0,
                                )
                            }
                        }) as (UiComposer, Int) -> Unit,
                        group,
                        (dirty and 0x70) or 0xc00 or ((dirty shr 6) and 0x380),
                        0,
                    )
                }
            }
            // A non-null scope stores a lambda that calls this function again with the resolved
            // context, offset and config and the original defaults. It passes changed or 1, so the
            // default block is not rerun while defaults stay valid.
            val scope: RestartScope? = group.endRestartGroup()
            if (scope != null) {
                val finalContext: BeyondBoundsContext = currentContext
                val finalOffset: Long = currentOffset
                val finalConfig: InteractionConfig = currentConfig
                // Re-run this function with the same arguments when recomposed.
                scope.updateScope(fun(next: UiComposer, ignored: Int) {
                    genericClickable(expanded, onClick, finalContext, finalOffset, finalConfig, content, next, changed or 1, defaults)
                })
            }
            val endTracer = TraceState.tracer
            if (endTracer != null && endTracer.isTraceInProgress() && TraceState.tracer != null) {
                Unit
            }
        }
    }
}
