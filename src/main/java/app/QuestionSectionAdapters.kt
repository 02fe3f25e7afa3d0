@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.designInfoProvider
import com.prirero.android.ui.virtualsessions.model.Question
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import o.ComposeDragState
import o.QuestionItemRenderer
import o.composeModifier
import androidx.compose.runtime.Composer as RuntimeComposer
import androidx.compose.runtime.internal.composableLambda as libraryComposableLambda

// The renamed Compose and ConstraintLayout names that the Q&A tab (app/QuestionSection, compiled form)
// calls: the list of questions above the question being answered, laid out by ConstraintLayout-compose.
// Its measurer, scope and measure policy are those of the library's own `ConstraintLayout` composable,
// which are Kotlin-internal in ConstraintLayout-compose 1.1.1 (that composable inlines them, as this file did).

typealias GroupComposer = ComposeDragState
typealias LocalKey = CompositionLocal<Any?>
typealias MutableValue = MutableState<Boolean>
typealias SemanticsReceiver = SemanticsPropertyReceiver
typealias DesignInfoSource = DesignInfoProvider

/** Compose's modifier as the Q&A tab keeps it: the empty one is its companion; the builders hand theirs back as one. */
interface UiModifier : o.UiModifier {
    companion object Companion : UiModifier, Modifier by Modifier
}

private class ModifierOf(modifier: Modifier) : UiModifier, Modifier by modifier

fun Modifier.tab(): UiModifier = this as? UiModifier ?: ModifierOf(this)

/** A screen part drawn by compiled-form Compose code. */
interface ComponentContract

@Suppress("UNCHECKED_CAST")
private fun <R> GroupComposer.call(body: @Composable () -> R): R = (body as (RuntimeComposer, Int) -> R).invoke(composer, 0)

fun GroupComposer.startRestartGroup(key: Int): GroupComposer = ComposeDragState(composer.startRestartGroup(key))

fun GroupComposer.endRestartGroup(): RestartScope? = composer.endRestartGroup()?.let(::RestartScope)

/** A restart scope: the block runs again, with this composer, when the group recomposes. */
class RestartScope(private val scope: androidx.compose.runtime.ScopeUpdateScope) {
    fun updateScope(block: (GroupComposer, Any?) -> Unit) = scope.updateScope { composer, changed -> block(ComposeDragState(composer), changed) }
}

/** The Q&A tab's colours: the empty text's, then the dividers'. */
class ThemeColors(val palette: List<Swatch>) {
    class Swatch(val color: Color)
}

object ThemeLocals {
    private val local = staticCompositionLocalOf { ThemeColors(listOf(ThemeColors.Swatch(Color(0xFF9B9B9B)), ThemeColors.Swatch(Color(0xFFE0E0E0)))) }

    fun localColors(): CompositionLocal<ThemeColors> = local
}

object RuntimeHelpers {
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>?): MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value, policy ?: structuralEqualityPolicy())

    /** The runtime's composable lambda (kept in the composition under its key), called with this composer. */
    fun composableLambda(composer: GroupComposer, key: Int, block: (GroupComposer, Int) -> Unit): (GroupComposer, Int) -> Unit {
        val lambda = libraryComposableLambda(composer.composer, key, true) { c: RuntimeComposer, changed: Int -> block(ComposeDragState(c), changed) }
        return { c, changed -> lambda.invoke(c.composer, changed) }
    }
}

/**
 * ConstraintLayout's measurer as the Q&A tab keeps it: made before the density is known, so the library's
 * `Measurer` is made at the first measure, with the layout's density.
 */
class LayoutMeasurer : DesignInfoProvider {
    private var measurer: Measurer? = null

    internal fun measurer(density: Density): Measurer = measurer ?: Measurer(density).also { measurer = it }

    override fun getDesignInfo(startX: Int, startY: Int, args: String): String = measurer?.getDesignInfo(startX, startY, args).orEmpty()
}

/** ConstraintLayout's inline scope: references made afresh each pass, and the children's `constrainAs`. */
class ConstraintScope {
    val scope = ConstraintLayoutScope()
    var references: Any? = null

    fun reset() = scope.reset()

    @Suppress("FunctionName")
    fun References(): Any = scope.createRefs()

    fun createRef(): ConstrainedLayoutReference = scope.createRef()

    companion object {
        private val builder = ConstraintLayoutScope()

        @Suppress("UNCHECKED_CAST")
        fun constrainAs(modifier: UiModifier, ref: ConstrainedLayoutReference, block: (Any?) -> Unit): UiModifier =
            with(builder) { modifier.constrainAs(ref, block as ConstrainScope.() -> Unit) }.tab()
    }
}

object MeasurePolicies {
    /** ConstraintLayout's measure policy over the scope's constraint set; the second part asks for a new measure. */
    fun rememberMeasurePolicy(
        scope: ConstraintScope, remeasure: MutableValue, measurer: LayoutMeasurer, composer: GroupComposer,
    ): Pair<MeasurePolicy, () -> Unit> = composer.call {
        val constraintSet = remember { ConstraintSetForInlineDsl(scope.scope) }
        remember {
            val policy = MeasurePolicy { measurables, constraints ->
                val inner: Measurer = measurer.measurer(this)
                val size = inner.performMeasure(constraints, layoutDirection, constraintSet, measurables, 257)
                // read, so that a change asks for a new measure
                remeasure.value
                layout(size.width, size.height) {
                    val placement = this
                    with(inner) { placement.performLayout(measurables) }
                }
            }
            policy to { remeasure.value = !remeasure.value; constraintSet.knownDirty = true }
        }
    }
}

object LayoutHelpers {
    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    fun multiMeasureLayout(modifier: UiModifier, content: (GroupComposer, Int) -> Unit, policy: MeasurePolicy, composer: GroupComposer, changed: Int, defaults: Int) =
        composer.call { MultiMeasureLayout(modifier, { content(ComposeDragState(currentComposer), 0) }, policy) }
}

object SemanticsApi {
    fun semantics(modifier: UiModifier, mergeDescendants: Boolean, properties: (SemanticsReceiver) -> Unit): UiModifier =
        modifier.semantics(mergeDescendants, properties).tab()
}

object SemanticsHelpers {
    fun setDesignInfoProvider(receiver: SemanticsReceiver, provider: DesignInfoSource) {
        receiver.designInfoProvider = provider
    }
}

object PaddingHelpers {
    fun padding(modifier: UiModifier, all: Float): UiModifier = o.Paddings.padding(modifier, all).tab()
}

object SizeHelpers {
    fun fillMax(modifier: UiModifier): UiModifier = modifier.fillMaxSize().tab()
}

object DpUnits {
    fun dp(value: Float): Float = value
}

object TextAlignment {
    fun center(): TextAlign = TextAlign.Center
    fun box(align: TextAlign): TextAlign = align
}

object TextComposables {
    /** Material's `Text` with the callers' text, modifier, colour and alignment (the rest defaulted). */
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: UiModifier, color: Color, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, decoration: Any?, align: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onLayout: Any?, style: Any?, composer: GroupComposer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.call { Text(text, modifier, color, textAlign = align) }
}

/** The list's scroll state, with what is shown of the list now. */
class ListState(val state: LazyListState) {
    val layoutInfoState = LayoutInfoState()

    inner class LayoutInfoState {
        fun value() = LayoutInfo()
    }

    inner class LayoutInfo {
        fun visibleItems(): List<VisibleItem> = state.layoutInfo.visibleItemsInfo.map { VisibleItem(it.index) }
    }

    class VisibleItem(private val index: Int) {
        fun index() = index
    }
}

object ListStates {
    fun rememberListState(composer: GroupComposer): ListState = composer.call { ListState(rememberLazyListState()) }
}

object ListComposables {
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun lazyColumn(
        modifier: UiModifier, state: ListState, contentPadding: Any?, reverseLayout: Boolean, verticalArrangement: Any?,
        horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, content: (Any?) -> Unit,
        composer: GroupComposer, changed: Int, defaults: Int,
    ) = composer.call { LazyColumn(modifier, state.state) { content(this) } }
}

object EffectHelpers {
    @Suppress("UNCHECKED_CAST")
    fun launchedEffect(key: Any?, block: (Any?, Any?) -> Any?, composer: GroupComposer) =
        shared.ComposeEffects.launchedEffect(key, block as (CoroutineScope, Continuation<Unit>) -> Any?, composer)
}

/** The list fills the tab down to the question being answered, when it shows, or to the bottom. */
class ListConstraints(
    private val showSelectedQuestion: Boolean,
    private val selectedQuestion: Question?,
    private val inputRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        if (showSelectedQuestion && selectedQuestion != null) bottom.linkTo(inputRef.top) else bottom.linkTo(parent.bottom)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}

/** The question being answered sits at the bottom, below the list. */
class AnswerConstraints(private val listRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(listRef.bottom)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
    }
}

/** The list's entries: each question (the compiled-form Q&A entry), divided by a thin line. */
class QuestionListContent(
    private val questions: List<Question>,
    private val label: String,
    private val onAnswerSelected: (String) -> Unit,
    private val changed: Int,
    private val colors: ThemeColors,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = scope.items(questions.size, key = { questions[it].id }) { index ->
        QuestionItemRenderer.write(questions[index], false, label, null, null, onAnswerSelected, ComposeDragState(currentComposer), 0, 0x18)
        Divider(color = colors.palette[1].color, thickness = Dp(0.5f))
    }
}

/** The question being answered: the live poll's `QuestionAnswer` (o/InstallationTokenListener), the Q&A entry marked "answering now" on its surface. */
fun QuestionAnswerBody(modifier: UiModifier, question: Question, label: String, onClick: (String) -> Unit, composer: GroupComposer, changed: Int) =
    o.InstallationTokenListener.QuestionAnswer(modifier.composeModifier(), question, label, onClick, composer, changed)

/** Scrolls the list to its last question when it should follow the end. */
class ScrollToLastEffect(
    private val scrollToEnd: Boolean,
    private val listState: ListState,
    private val questions: List<Question>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = { if (scrollToEnd) listState.state.animateScrollToItem(questions.size - 1) }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
