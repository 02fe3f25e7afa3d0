package com.prirero.android.spotmanmenu

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.prirero.android.functions.OpenEventsListFunction
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import o.ComposeDragState
import o.UiComposer
import shared.SpotManListItem
import shared.ActionSet
import shared.LayoutState
import shared.ObservableState

/*
 * The side menu fragment's own lambdas that its compiled-form content names: the effect that hands
 * the view model the menu's doc, the effect that runs a queued action set, the dismiss action and
 * the panel's body.
 */

/** `LaunchedEffect(Unit) { viewModel.write(navDoc) }`: the menu's rows load from its doc. */
internal class SpotManMenuComposeFragmentEffectLambda(
    private val fragment: SpotManMenuComposeFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Lambda<Any?>(2), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { fragment.viewModel.write(fragment.navDoc) }
        @Suppress("UNCHECKED_CAST")
        return (body as (Continuation<Unit>) -> Any?).invoke(continuation)
    }
}

/** Runs an action set's actions in order with the menu's scaffold state, then closes the menu. */
internal class SpotManMenuComposeFragmentContentInnerEffect(
    private val layoutState: LayoutState,
    private val fragment: SpotManMenuComposeFragment,
    private val actionSet: ActionSet,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (action in actionSet.actions) action(layoutState)
        SpotManMenuComposeFragmentContentInnerAction(fragment).invoke()
    }
}

/** Dismissing the menu hides its panel and takes the menu off the screen. */
internal class SpotManMenuComposeFragmentContentInnerAction(
    private val fragment: SpotManMenuComposeFragment,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.show(false)
        if (fragment.isAdded) fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}

/**
 * The panel's body: the menu's rows in the remembered list state (the fragment's list in its compiled form:
 * its description, [SpotManListDescription], and its rows, [SpotManListRows]),
 * or the progress until they load.
 */
internal class SpotManMenuComposeFragmentContentInnerBody(
    private val fragment: SpotManMenuComposeFragment,
    @Suppress("UNUSED_PARAMETER") coroutineScope: CoroutineScope,
    private val screenState: LazyListState,
    @Suppress("UNUSED_PARAMETER") uiState: ObservableState,
) : Lambda<Unit>(2), Function2<ComposeDragState, Int, Unit> {

    override fun invoke(composeDragState: ComposeDragState, changed: Int) {
        val body: @Composable () -> Unit = {
            val rows = fragment.viewModel.rows.collectAsState().value
            if (rows == null) fragment.CenteredProgressIndicator()
            else LazyColumn(Modifier.semantics(properties = SpotManListDescription), screenState) {
                SpotManListRows(rows, fragment).invoke(o.LazyListScope(this))
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composeDragState.composer, 0)
    }
}

/** The fragment's `toComposable` in its compiled form, as its compiled list calls it: the row in the composer handed in. */
internal fun SpotManMenuComposeFragment.toComposable(row: SpotManListItem, lastRow: Boolean, composer: UiComposer, @Suppress("UNUSED_PARAMETER") changed: Int) {
    val body: @Composable () -> Unit = { toComposable(row, lastRow) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer.composer, 0)
}

/** The profile row's "other events": the events list, as [OpenEventsListAction] opens it. */
internal fun SpotManMenuComposeFragment.showOtherEvents() {
    OpenEventsListFunction().execute(this)
}
