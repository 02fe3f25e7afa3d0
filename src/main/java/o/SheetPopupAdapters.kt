package o

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

// The live stream's countdown and clap views as composables (`o/SheetPopupContent`, compiled form) name the first
// commit's views, the composer's calls and the library composables they run under other names; each is joined here.

@Suppress("UNCHECKED_CAST")
private fun <R> UiComposer.runIn(body: @Composable () -> R): R =
    (body as (androidx.compose.runtime.Composer, Int) -> R).invoke(composer, 0)

/** The countdown to a live stream's start ([CountdownView]): its start ([CountdownView.targetTime], seconds), live state and refresh. */
typealias PopupView = CountdownView

var CountdownView.timestamp: Long
    get() = targetTime ?: 0L
    set(value) { targetTime = value }

var CountdownView.visible: Boolean
    get() = isLive
    set(value) { isLive = value }

fun CountdownView.show() = update()

/** The clap button with its floating claps ([ClapView]): its live stream, read-only mode, and its subscription. */
typealias ComposeView = ClapView

var ClapView.title: String
    get() = liveStreamId.orEmpty()
    set(value) { liveStreamId = value }

var ClapView.visible: Boolean
    get() = readOnly
    set(value) { readOnly = value }

fun ClapView.onResume() = subscribe()

fun ClapView.onStop() = unsubscribe()

/** The holders of these composables. */
interface FocusAware

/** The two flags that raise the clap view above the screen's bottom bars. */
typealias SheetColors = Pair<State<Boolean>, State<Boolean>>

/** Compose's `State`: a value read in composition. */
typealias ReadableList<T> = State<T>

fun <T> State<T>.value(): T = value

/** A size in dp, as the compiled form keeps it: the float. */
typealias Dp = Dimensions

typealias TabCompositionLocal = androidx.compose.ui.unit.Density
typealias TabShape = androidx.compose.ui.platform.ViewConfiguration
typealias Updater<T> = SkippableNodeUpdater<T>
typealias TabPlaceholder = SkippableNodeUpdater<UiNode>
typealias SizeModifier = SizeModifiers

// The composer's calls.
val ComposeDragState.Companion.Empty: Any? get() = androidx.compose.runtime.Composer.Empty
fun UiComposer.updateRemembered(value: Any?) = updateRememberedValue(value)
fun UiComposer.skipCurrentGroup() = skipToGroupEnd()
val UiComposer.applier: androidx.compose.runtime.Applier<*> get() = composer.applier
val UiComposer.inserting: Boolean get() = composer.inserting
fun UiComposer.startNode() = composer.startNode()
fun UiComposer.commitNode() = composer.disableReusing()

/** Compose's `PaddingValues` (the choice option's button padding, o/ChoiceOptionAdapters.kt) and its padding modifier. */
interface ContentPadding : androidx.compose.foundation.layout.PaddingValues {
    companion object {
        /** Padding on each side; a side whose bit is set in [defaults] (start 1, top 2, end 4, bottom 8) takes none. */
        fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
            modifier.padding(
                if (defaults and 1 != 0) 0.dp else start.dp,
                if (defaults and 2 != 0) 0.dp else top.dp,
                if (defaults and 4 != 0) 0.dp else end.dp,
                if (defaults and 8 != 0) 0.dp else bottom.dp,
            )
    }
}

/** A box's alignments: its default (top start), and the clap view's (bottom end). */
fun ItemFoundInScroll.defaultSaver(): Alignment = Alignment.TopStart

fun ItemFoundInScroll.contentSaver(): Alignment = Alignment.BottomEnd

/** The box's measure policy, remembered. */
internal fun ValueHolder.Companion.getImplementation(alignment: Alignment, propagateMinConstraints: Boolean, composer: UiComposer): MeasurePolicy =
    BoxLayout.measurePolicy(alignment, propagateMinConstraints, composer)

/** The platform's locals a node reads: density, layout direction, view configuration. */
object LocalLayoutDirection {
    fun colors() = androidx.compose.ui.platform.LocalDensity
    fun layoutDirection() = androidx.compose.ui.platform.LocalLayoutDirection
    fun shapes() = androidx.compose.ui.platform.LocalViewConfiguration
}

/** The layout node's constructor and setters. */
object TabColors {
    val constructorFactory = UiNode.factory()
    fun setCallback() = UiNode.setMeasurePolicy()
    fun setDensityBlock() = UiNode.setDensity()
    fun setLayoutDirectionBlock() = UiNode.setLayoutDirection()
    fun setViewConfigBlock() = UiNode.setViewConfiguration()
}

object TabContentFactory {
    fun materializerOf(modifier: Modifier) = Materializers.materializerOf(modifier)
}

/** The box's scope: a child aligned in it. */
typealias PopupScope = BoxArea
typealias PopupScopeInstance = BoxAreaInstance

val BoxAreaInstance.instance: BoxArea get() = INSTANCE

fun BoxArea.wrap(modifier: Modifier, alignment: Alignment) = align(modifier, alignment)

val androidx.compose.ui.Modifier.Companion.Empty: Modifier get() = this

/** The lifecycle owner of the composition. */
@Suppress("DEPRECATION")
fun ContextProvider.owner() = androidx.compose.ui.platform.LocalLifecycleOwner

/** Compose's `AndroidView`: a view made by [factory], updated by [update]. */
object PopupHost {
    @Suppress("UNUSED_PARAMETER", "FunctionName")
    fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier, update: (T) -> Unit, composer: Composer, changed: Int, default: Int) =
        composer.runIn { androidx.compose.ui.viewinterop.AndroidView(factory, modifier, update) }
}

typealias DisposableScope = androidx.compose.runtime.DisposableEffectScope
typealias LifecycleEventObserver = androidx.lifecycle.LifecycleEventObserver
typealias LifecycleObserver = androidx.lifecycle.LifecycleObserver
typealias LifecycleEvent = androidx.lifecycle.Lifecycle.Event

/** Compose's `DisposableEffect` on one key. */
@Suppress("ClassName")
object myComposer {
    @Suppress("FunctionName")
    fun TryCatch(key: Any?, effect: (DisposableScope) -> DisposableEffectResult, composer: Composer) =
        composer.runIn { DisposableEffect(key) { effect(this) } }
}

/** The effect's end: the observer leaves the owner's lifecycle. */
class PopupDisposable(private val owner: FragmentLifecycleOwner, private val observer: LifecycleEventObserver) : DisposableEffectResult {
    override fun dispose() = owner.lifecycle.removeObserver(observer)
}
