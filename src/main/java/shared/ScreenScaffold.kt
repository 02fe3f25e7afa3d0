/*
 * Lets compiled-form code create and show Material's Scaffold through a ComposeDragState. Each
 * method builds a composable lambda and invokes it as the (Composer, Int) function it compiles to,
 * with the state's composer and no changed flags, so the library composable runs in the caller's
 * composition. The ScaffoldState from rememberLayoutState is what show then takes.
 */
package shared

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import o.ComposeDragState

typealias LayoutState = ScaffoldState
typealias ContentScope = PaddingValues

/**
 * Material's `Scaffold` and its remembered state, for compiled-form callers. The callers leave
 * every slot but the state, the background colour and the content at its default.
 */
object ScreenScaffold {

    @Suppress("UNCHECKED_CAST")
    fun rememberLayoutState(composeDragState: ComposeDragState): LayoutState {
        val body: @Composable () -> ScaffoldState = { rememberScaffoldState() }
        // The cast to the compiled (Composer, Int) form lets this non-composable method call the
        // composable lambda.
        return (body as (Composer, Int) -> ScaffoldState).invoke(composeDragState.composer, 0)
    }

    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun show(
        modifier: Modifier?, layoutState: LayoutState, topBar: Any?, bottomBar: Any?, snackbarHost: Any?,
        floatingActionButton: Any?, floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean,
        drawerContent: Any?, drawerGesturesEnabled: Boolean, drawerShape: Any?, drawerElevation: Float,
        drawerBackgroundColor: Long, drawerContentColor: Long, drawerScrimColor: Long, backgroundColor: Long,
        contentColor: Long, content: Function3<ContentScope, Composer, Int, Any?>,
        composeDragState: ComposeDragState, changed: Int, changed1: Int, defaults: Int,
    ) {
        // Only modifier, layoutState, backgroundColor and content reach Scaffold. backgroundColor
        // arrives as the packed bits of a Compose Color, as ColorValues produces them, and content
        // gets the padding with the current composer.
        val body: @Composable () -> Unit = {
            Scaffold(
                modifier ?: Modifier,
                scaffoldState = layoutState,
                backgroundColor = Color(backgroundColor.toULong()),
                content = { padding -> content.invoke(padding, currentComposer, 0) },
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composeDragState.composer, 0)
    }
}
