package o

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

// Types that files of o/ name and that the first commit has no body for, each written from
// its users with only what they call.

/** The touch slop a [SlopListener] is told of. */
class TouchSlop(@JvmField val pixels: Int)

/** Told when the touch slop changes (`ScrollListenerNoOp`). */
interface SlopListener {
    fun onSlopChanged(touchSlop: TouchSlop)
}

/** Counts the touch-slop changes its listeners report. */
object SlopTracker {
    private val changes = AtomicInteger()

    @JvmStatic
    fun update() {
        changes.incrementAndGet()
    }

    @JvmStatic
    fun changeCount(): Int = changes.get()
}

/** Counts the phase changes of the shake gesture (`ShakeGestureListener`). */
object GestureTracker {
    private val changes = AtomicInteger()

    @JvmStatic
    fun onPhaseChanged() {
        changes.incrementAndGet()
    }

    @JvmStatic
    fun phaseChangeCount(): Int = changes.get()
}

/** The state a [StepController] is in: 0 at first, then the step it reached. */
class StepState {
    var state = 0
        private set

    fun setState(value: Int) {
        state = value
    }
}

/** Runs steps one after another on its handler (`StepRunnable` is one step, [FollowUpRunnable] the next). */
class StepController @JvmOverloads constructor(val handler: Handler = Handler(Looper.getMainLooper())) {
    val stateHolder = StepState()
}

/** The step after a [StepRunnable]: the controller goes on to the following state. */
class FollowUpRunnable(private val controller: StepController) : Runnable {
    override fun run() {
        controller.stateHolder.setState(controller.stateHolder.state + 1)
    }
}

/** A view styled by its theme key: its background and visibility follow the theme's entry of that name. */
open class KeyedView : FrameLayout {
    val key: String

    constructor(context: Context, key: String) : super(context) {
        this.key = key
    }

    constructor(context: Context, attrs: AttributeSet?, key: String) : super(context, attrs) {
        this.key = key
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, key: String) : super(context, attrs, defStyleAttr) {
        this.key = key
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Themer.themeView(key, this, ThemeHelper.getInstance().getTheme().getDefault())
    }
}

/** A zoom ratio to set ([ZoomableState.Resolver]). */
class ZoomValue(val ratio: Float)

/** Zooms a camera's view: its zoom ratio, set on [executor]. */
class ZoomController(val executor: Executor) {
    @Volatile
    var zoomRatio = 1f
}

/** Sets the controller's zoom ratio and completes the future with it; no value fails it. */
class SetZoomRatioTask(
    private val controller: ZoomController,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val value: ZoomValue?,
) : Runnable {
    override fun run() {
        if (value == null) {
            completer.setException(IllegalArgumentException("No zoom ratio"))
            return
        }
        controller.zoomRatio = value.ratio
        completer.set(value.ratio)
    }
}

/** The scope a zoom mutation runs in ([ZoomableState.mutate]): it zooms by a factor. */
interface ZoomScope {
    fun zoomBy(factor: Float)
}

/** The base of a screen part's state flags (`o.TextBuffer`'s primary and secondary); it holds nothing of its own. */
abstract class BaseState

/** Reads the parts of an event's description. */
object ContentParser {
    /** The description's text under [tag] (empty when it has none). */
    @JvmStatic
    fun extractTag(tag: String, description: Map<String, Any?>?): String = description?.get(tag) as? String ?: ""
}
