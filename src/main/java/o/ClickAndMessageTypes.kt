package o

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.AdapterView
import androidx.core.graphics.drawable.DrawableCompat
import com.prirero.watkins.R
import kotlinx.coroutines.channels.SendChannel

// Types that files of o/ (from `S` on) name and that the first commit has no body for, each
// written from its one user with only what that user calls. A host's forwarded call (a static
// form taking the host) goes to the member the host implements.

/** The base of a drag step (`ScrollRecomputer`); it holds nothing of its own. */
abstract class DragPerformer

/** Turns one value into another (`SdkVersionCheck`). */
interface Transformer {
    fun transform(input: Any?): Any?
}

/** A view state whose flag is read on API 16 and above (`SdkVersionCheck`). */
interface ViewStateHolder {
    fun resolveFlag(): Boolean
}

/** A command sent on a holder's channel (`SendFunctionReference`). */
interface Command

/** Holds the channel that takes commands (`SendFunctionReference`). */
interface CommandChannelHolder {
    val commands: SendChannel<Command>
}

/** The view a share presenter drives; it acts on a click of the share button. */
interface ShareView {
    fun onShareClicked()
}

/** A presenter of sharing, with the view it drives once one is attached (`ShareClickListener`). */
open class SharePresenter {
    @JvmField
    var view: ShareView? = null
}

/** A queue of message tasks, each run once a host is there (`ShowInboxMessageTask`). */
interface MessageQueue {
    fun interface Task {
        fun execute(host: MessageHost)
    }
}

/** How a shown message comes in and goes. */
interface MessageTransition

/** Where an inbox message is shown. */
interface MessageHost {
    fun showMessage(name: String?, text: String?, timeoutMillis: Long, transition: MessageTransition?)
}

/** Shows an inbox message on a host. */
object InboxMessages {
    @JvmStatic
    fun show(name: String?, text: String?, timeoutMillis: Long, transition: MessageTransition?, host: MessageHost) =
        host.showMessage(name, text, timeoutMillis, transition)
}

/** The base of `SpecificationComputer$VerificationMode`. */
open class WindowStrictModeException

/** Keeps a resource descriptor (`SpecificationComputer$VerificationMode`). */
interface ResourceDescriptorHolder {
    fun setResourceDescriptor(descriptor: String?)
    fun getResourceDescriptor(): String?
}

/** A controller (`StateHandler` is one). */
interface Controller

/** Told of a state handler's changes (`StateHandler.setCallback`). */
interface StateCallback

/**
 * A target whose click a listener hands on (`StreamReadFeature`; `ReflectiveClickListener` after its check;
 * `ForwardingClickListener`).
 */
interface ClickTarget {
    fun handleClick()

    fun perform()

    fun performClick()

    companion object {
        @JvmStatic
        fun handleClick(target: ClickTarget) = target.handleClick()

        @JvmStatic
        fun perform(target: ClickTarget) = target.perform()

        @JvmStatic
        fun performClick(target: ClickTarget) = target.performClick()
    }
}

/** What a string lookup finds for a key (`StringLookup`). */
interface LookupResult

/** One entry of a tracking consent (`TrackingConsent.entries`). */
interface ConsentEntry

/** Adds a T to the container A (`TransitionProvider`). */
interface Accumulator<A, T>

/** Makes the container A (`TransitionProvider`). */
interface ContainerFactory<A>

/** Turns the container A into the result R (`TransitionProvider`). */
interface Finisher<A, R>

/** Picks an option from a list's item click (`TypeReference`). */
interface OptionPicker {
    fun select(parent: AdapterView<*>?, position: Int)

    companion object {
        @JvmStatic
        fun select(picker: OptionPicker, parent: AdapterView<*>?, position: Int) = picker.select(parent, position)
    }
}

/** Converts a T into an R (`TypedConverter`). */
interface Converter<T, R>

/** The output of a typed converter. */
interface ConvertedValue

/** The Q&A panel of a help screen. */
interface QnaPanel {
    fun onQnAClicked()
}

/** A help screen with its Q&A panel (`UTF8JsonGenerator` forwards a click to it). */
open class HelpScreen(@JvmField val qnaPanel: QnaPanel)

/** A view drawn from an animated value (`ValueAnimatorUpdateListener` sets it and redraws). */
open class AnimatedValueView(context: Context) : View(context) {
    @JvmField
    var animatedValue: Float = 0f
}

/** Whether a separator is enabled (`ValueSeparatorView.onEnabledChanged`). */
interface EnabledState

/** Takes an animator's integer value (`ValueUpdateListener`). */
interface AnimatedValueHost {
    fun setAnimatedValue(value: Int)
}

/** An entry that was recycled (`ViewRecycleListener`). */
interface RecycledEntry

/** A source description that a click writes a text to (`contentLength`). */
interface buildSourceDescription {
    fun write(text: String?)

    companion object {
        @JvmStatic
        fun write(description: buildSourceDescription, text: String?) = description.write(text)
    }
}

/** One of the margins a `convertToAbsoluteDirection` returns. */
interface getBoundingBoxMargin

/** Tints a drawable (`TintedTextView`): core's `DrawableCompat` under its callers' names. */
object DrawableTint {
    @JvmStatic
    fun wrap(drawable: Drawable): Drawable = DrawableCompat.wrap(drawable)

    @JvmStatic
    fun applyTint(drawable: Drawable, color: Int) = DrawableCompat.setTint(drawable, color)
}

/** The styleable that `TintedTextView` reads (res/values/views.xml). */
object AppResources {
    object Styleable {
        @JvmField
        val ATTRS: IntArray = R.styleable.TintedTextView

        @JvmField
        val TINT_INDEX: Int = R.styleable.TintedTextView_drawableTint
    }
}

/** Finds a binding's views (`BlockSliderContentBinding`): viewbinding's `ViewBindings` under its caller's names. */
object ViewFinder {
    @JvmStatic
    fun <T : View> findViewById(rootView: View, id: Int): T? = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)
}

/** What `SetStateFlagAction` sets a toggle's state into (its `StateHolder`, apart from the session's). */
interface FlagHolder {
    val flag: java.util.concurrent.atomic.AtomicBoolean
}
