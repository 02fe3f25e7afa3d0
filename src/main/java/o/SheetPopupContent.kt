/*
 * Hosts a popup sheet in a composition through three composable functions that share one
 * restart-group protocol. ContentRow wraps a PopupView in an AndroidView whose remembered factory
 * and update lambdas are keyed on timestamp and visible. ContentField picks a start padding from
 * two boolean lists, emits a layout node and places ContentTitle inside it. ContentTitle hosts a
 * fixed-size ComposeView and forwards resume and stop events from an optional lifecycle owner.
 * Each function opens a restart group, records per-argument change bits, runs or skips its body,
 * then closes the group and registers a lambda that calls itself again.
 */
package o

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Ref

object SheetPopupContent : FocusAware {
    @JvmStatic
    fun ContentRow(
            modifier: Modifier,
            timestamp: Long,
            visible: Boolean,
            composer: Composer,
            composerSnapshot: Int
    ) {
        // The matching endRestartGroup below runs on both the skip and the run path, so the group
        // is always balanced.
        val localComposer: Composer = composer.startRestartGroup(264528338)

        var composerSnapshot1 = composerSnapshot
        // Each argument owns a three-bit slot: modifier 0xE, timestamp 0x70, visible 0x380. A zero
        // slot means the caller did not know, so changed() is asked and records 4, 32 or 256 for
        // different, or 2, 16 or 128 for same; a non-zero slot from the caller is kept.
        if (composerSnapshot and 0xE == 0) {
            composerSnapshot1 =
                composerSnapshot or if (localComposer.changed(modifier)) 4 else 2
        }

        if (composerSnapshot and 0x70 == 0) {
            composerSnapshot1 =
                composerSnapshot1 or if (localComposer.changed(timestamp)) 32 else 16
        }
        if (composerSnapshot and 0x380 == 0) {
            composerSnapshot1 =
                composerSnapshot1 or if (localComposer.changed(visible)) 256 else 128
        }

        // All three unchanged gives 2|16|128 = 146, which masked by 731 and xored with 146 is 0,
        // so the body is skipped if the composer allows it. A changed visible gives 2|16|256 =
        // 274; masked it is 18, and 18 xor 146 = 128, so the body runs.
        if (composerSnapshot1 and 731 xor 146 != 0 || !localComposer.skipping()) {

            val latestTimestamp: Long = timestamp
            val latestShow: Boolean = visible

            localComposer.startReplaceableGroup(511388516)
            // The remember keys are compared as boxed values.
            val modifierChanged = localComposer.changed(latestTimestamp as Any)
            val showChanged = localComposer.changed(latestShow as Any)
            var myModifier =
                localComposer.rememberedValue()
            // rememberedValue returns Composer.Empty on first composition, so the factory is built
            // then and rebuilt only when timestamp or visible differs from the value changed()
            // last stored.
            if (
                modifierChanged
                || showChanged
                || myModifier === Composer.Empty
            ) {

                // The factory creates the view and brings it to the current timestamp and visible
                // state before show().
                myModifier = { context: Context ->
                    PopupView(context).apply {
                        this.timestamp = latestTimestamp
                        this.visible = latestShow
                        // Drops every queued refresh on the view's update handler before show().
                        // It is null-safe because the handler is null on a thread without a Looper.
                        updateHandler?.removeCallbacksAndMessages(null)
                        show()
                    }
                }
                localComposer.updateRemembered(myModifier)
            }

            localComposer.endReplaceableGroup()

            // The update lambda repeats the factory's steps on an existing view. The view
            // therefore ends in the same state whether it was just created or reused.
            localComposer.startReplaceableGroup(511388516)

            val inlineTimestamp: Long = timestamp
            val inlineShow = visible
            val supplier = localComposer.changed(latestTimestamp as Any)
            val supplier2 = localComposer.changed(latestShow as Any)

            var supplier3 = localComposer.rememberedValue()

            if (
                supplier
                || supplier2
                || supplier3 === Composer.Empty
            ) {

                supplier3 = { updated: PopupView ->
                    updated.timestamp = inlineTimestamp
                    updated.visible = inlineShow
                    with(updated) {
                        updateHandler?.removeCallbacksAndMessages(null)
                    }
                    updated.show()
                }
                localComposer.updateRemembered(supplier3)
            }

            localComposer.endReplaceableGroup()


            // The flags are shifted so that modifier's slot lands in AndroidView's second slot;
            // for example 4 shl 3 = 32, and 32 and 112 = 32.
            PopupHost.AndroidView(
                    myModifier as (Context) -> PopupView,
                    modifier,
                    supplier3 as (PopupView) -> Unit,
                    localComposer, composerSnapshot1 shl 3 and 112,
                    0
            )
        } else {
            localComposer.skipCurrentGroup()
        }

        val it = localComposer.endRestartGroup()
        if (it != null) {
            // The restart lambda passes the caller's flags with bit 0 set. That bit survives the
            // 731 mask (147 gives 147 xor 146 = 1), so a restart always runs the body.
            it.updateScope { currentComposer: Composer, _: Int ->
                ContentRow(
                        modifier,
                        timestamp,
                        visible,
                        currentComposer,
                        composerSnapshot or 1
                )
            }

            return
        }
        return
    }

    @JvmStatic
    fun ContentField(
            modifier: Modifier,
            colors: SheetColors,
            title: String,
            visible: Boolean,
            composer: Composer,
            composerSnapshot: Int
    ) {
        val localComposer: Composer = composer.startRestartGroup(1361830641)

        var snapshot: Int = composerSnapshot
        if (composerSnapshot and 0xE == 0) {
            snapshot =
                composerSnapshot or if (localComposer.changed(modifier)) 4 else 2
        }

        if (composerSnapshot and 0x70 == 0) {
            snapshot =
                snapshot or if (localComposer.changed(colors)) 32 else 16
        }

        if (composerSnapshot and 0x380 == 0) {
            snapshot = snapshot or if (localComposer.changed(title)) 256 else 128
        }

        if (composerSnapshot and 0x1C00 == 0) {
            snapshot = snapshot or if (localComposer.changed(visible)) 2048 else 1024
        }

        // The four unchanged slots sum to 2+16+128+1024 = 1170. A changed title puts 256 in place
        // of 128, giving 1298; masked by 5851 that is 1042, and 1042 xor 1170 = 128, so the body
        // runs.
        if (snapshot and 5851 xor 1170 == 0 && localComposer.skipping()) {
            localComposer.skipCurrentGroup()
        } else {

            // The first list wins: true gives 72 dp whatever the second holds, and both false give
            // 12 dp. The casts throw if either list is not a ReadableList or does not hold a
            // Boolean.
            val pad1 = (colors.first as ReadableList<*>).value() as Boolean
            val paddingStart: Float
            paddingStart = when {
                pad1 -> Dp.dp(72f)
                (colors.second as ReadableList<*>).value() as Boolean -> Dp.dp(52f)
                else -> Dp.dp(12f)
            }

            val modifier2: Modifier =
                    ContentPadding.padding(
                            modifier,
                            0f,
                            0f,
                            Dp.dp(8f),
                            paddingStart,
                            3
                    )

            // These two groups are closed only after the node ends, mirroring the order of the
            // starts.
            localComposer.startReplaceableGroup(733328855)

            val itemFoundScrollSaver = ItemFoundInScroll.defaultSaver()
            var factory = ValueHolder.getImplementation(itemFoundScrollSaver, false, localComposer)

            localComposer.startReplaceableGroup(-1323940314)
            val tabCompositionLocalValue = localComposer.consume(
                            LocalLayoutDirection.colors()
                    ) as TabCompositionLocal?

            var callbackResult = localComposer.consume(
                            LocalLayoutDirection.layoutDirection()
                    ) as LayoutDirection?

            val consumeResult = localComposer.consume(LocalLayoutDirection.shapes()) as TabShape?

            val itemOrDefault = TabColors.constructorFactory
            val byIndex = TabContentFactory.materializerOf(modifier2)
            val application = localComposer.applier
            // Node emission needs this applier type; any other applier ends composition with
            // IllegalStateException.
            if (application is UiApplier) {
                localComposer.startNode()
                // While inserting, a new node is built with the constructor factory. On
                // recomposition the existing node is reused instead.
                if (localComposer.inserting) {
                    localComposer.createNode(itemOrDefault)
                } else {
                    localComposer.useNode()
                }

                localComposer.commitNode()
                // Four values are pushed onto the node in turn: the result of getImplementation,
                // then the three composition locals read above. Updater.set is passed one setter
                // block for each.
                Updater.set(
                        localComposer,
                        factory,
                        TabColors.setCallback()
                )
                Updater.set(
                        localComposer,
                        tabCompositionLocalValue,
                        TabColors.setDensityBlock()
                )
                Updater.set(
                        localComposer,
                        callbackResult,
                        TabColors.setLayoutDirectionBlock()
                )
                Updater.set(
                        localComposer,
                        consumeResult,
                        TabColors.setViewConfigBlock()
                )

                // The materializer built from modifier2 is applied to the node's placeholder
                // before the children are composed.
                localComposer.enableReusing()
                byIndex(
                        TabPlaceholder(localComposer),
                        localComposer,
                        0
                )

                localComposer.startReplaceableGroup(2058660585)
                localComposer.startReplaceableGroup(-2137368960)

                // The child gets Modifier.Empty wrapped by the scope, so the padding in modifier2
                // applies only to the outer node.
                val scope = PopupScopeInstance.instance as PopupScope
                val factory2 = scope.wrap(
                        Modifier.Empty as Modifier,
                        ItemFoundInScroll.contentSaver()
                )
                val tabColorsValue =
                        localComposer.consume(ContextProvider.owner()) as FragmentLifecycleOwner?

                val shifted = snapshot shr 3
                ContentTitle(
                        factory2,
                        title,
                        visible,
                        tabColorsValue,
                        localComposer,
                        (shifted and 112) or 4096 or (shifted and 896),
                        0
                )

                // The ends mirror the starts above in reverse: two inner groups, then the node,
                // then the two outer groups.
                localComposer.endReplaceableGroup()
                localComposer.endReplaceableGroup()
                localComposer.endNode()
                localComposer.endReplaceableGroup()
                localComposer.endReplaceableGroup()
            } else {
                throw IllegalStateException("Invalid applier".toString())
            }
        }

        val endScope = localComposer.endRestartGroup()
        if (endScope != null) {
            // The restart lambda uses the same arguments and forced bit 0 as ContentRow's.
            endScope.updateScope { currentComposer: Composer, _: Int ->

                ContentField(
                        modifier,
                        colors,
                        title,
                        visible,
                        currentComposer,
                        composerSnapshot or 1
                )
            }
            return
        }
        return
    }

    @JvmStatic
    fun ContentTitle(
            modifier: Modifier,
            title: String,
            visible: Boolean,
            lifecycleOwner: FragmentLifecycleOwner?,
            composer: Composer,
            snapshot: Int,
            snapshot2: Int
    ) {
        val localComposer: Composer = composer.startRestartGroup(-179734149)
        var owner = lifecycleOwner

        var snapshot1: Int = snapshot
        // A set bit 1, 2 or 4 in snapshot2 marks that argument as defaulted, so its slot is filled
        // without calling changed().
        if (snapshot2 and 1 != 0) {

            snapshot1 = snapshot or 6
        } else if (snapshot and 0xE == 0) {

            snapshot1 =
                    snapshot or if (localComposer.changed(modifier)) 4 else 2
        }

        if (snapshot2 and 2 != 0) {

            snapshot1 = snapshot1 or 48
        } else if (snapshot and 0x70 == 0) {

            snapshot1 = snapshot1 or if (localComposer.changed(title)) 32 else 16
        }

        if (snapshot2 and 4 != 0) {

            snapshot1 = snapshot1 or 384
        } else if (snapshot and 0x380 == 0) {

            snapshot1 = snapshot1 or if (localComposer.changed(visible)) 256 else 128
        }

        // A set bit 8 in snapshot2 means the owner argument was left out.
        val ownerDefaulted = snapshot2 and 8

        // The first test is true whenever bit 8 is clear, meaning an owner was passed.
        // ContentField passes 0, so ContentTitle called from there never skips.
        if (snapshot2.inv() and 8 != 0
                || (if (ownerDefaulted != 0) snapshot1 or 1024 else snapshot1) and 5851 xor 1170 != 0
                || !localComposer.skipping()
        ) {
            if (ownerDefaulted != 0) {
                owner = null
            }

            // The ref lets the lifecycle observer reach the view built later inside the factory.
            // Its element stays null until the factory runs, which is why the calls below are
            // null-checked.
            val ref: Ref.ObjectRef<ComposeView?> = Ref.ObjectRef()
            // The view is fixed at 120 dp wide and 200 dp tall. Title and visible are copied at
            // creation and again by the update block.
            PopupHost.AndroidView(
                    { context: Context ->
                        ComposeView(context).also {
                            it.title = title
                            it.visible = visible
                            ref.element = it
                        }
                    },
                    SizeModifier.height(
                            SizeModifier.width(
                                    modifier,
                                    Dp.dp(120.0f)
                            ), Dp.dp(200.0f)
                    ), { view: ComposeView ->
                        view.title = title
                        // Only title and visible are refreshed on update; the size set through the
                        // modifier is not touched here.
                        view.visible = visible
                    },
                    localComposer,
                    0,
                    0
            )

            // Separate group keys keep the null-owner and owner branches apart in the composition.
            if (owner == null) {
                localComposer.startReplaceableGroup(-1276773807)
            } else {
                localComposer.startReplaceableGroup(-179733584)

                val currentOwner: FragmentLifecycleOwner = owner

                // The block adds a lifecycle observer to the owner and returns a PopupDisposable
                // holding both the owner and that observer.
                myComposer.TryCatch(
                        currentOwner,
                        { _: DisposableScope ->
                            val lifecycle = LifecycleEventObserver { _, selectedState ->
                                when (selectedState) {
                                    // Only ON_RESUME and ON_STOP reach the view; every other event
                                    // is ignored.
                                    LifecycleEvent.ON_RESUME -> {
                                        val composable: ComposeView? = ref.element
                                        composable?.onResume()
                                    }

                                    LifecycleEvent.ON_STOP -> {
                                        val result2: ComposeView? = ref.element
                                        result2?.onStop()
                                    }

                                    else -> {}
                                }
                            }

                            currentOwner.lifecycle.addObserver(lifecycle as LifecycleObserver)
                            PopupDisposable(currentOwner, lifecycle)
                        },
                        localComposer
                )
            }

            localComposer.endReplaceableGroup()
        } else {
            localComposer.skipCurrentGroup()
        }

        // The restart captures owner after default handling. Because snapshot2 is passed
        // unchanged, a defaulted owner is again reset to null on restart.
        val restartOwner = owner
        val popupPropertiesEffect = localComposer.endRestartGroup()
        if (popupPropertiesEffect != null) {
            popupPropertiesEffect.updateScope { c: Composer, _: Int ->

                ContentTitle(
                        modifier,
                        title,
                        visible,
                        restartOwner,
                        c,
                        snapshot or 1,
                        snapshot2
                )
            }
        }


        return
    }
}
