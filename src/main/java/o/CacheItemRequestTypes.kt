package o

import android.content.Context
import android.content.Intent
import com.prirero.android.models.NoDataPlaceholder

// Types that files of o/ (F–R) name and that the first commit has no body for, written from their
// users: each holds only what its users call.

/** The state a new [FileCache] starts in. */
enum class CacheState { DEFAULT }

/** A listener that a [FileCache] keeps. */
interface CacheListener

/** The value of a holder, such as [FileHolder]'s file. */
open class FileHolderBase<T>(@JvmField val value: T)

/** Holds the loading view that [HideViewRunnable] hides. */
open class LoadingHolder(@JvmField val loadingView: android.view.View)

/** Takes the message of a load that failed ([ReadErrorMessage]). */
interface DataLoader {
    fun reportError(message: String?)
}

/** What an [InfoProvider] returns. */
interface Info<T>

/** The base of [IntegerCounterBox]. */
abstract class IntegerCounterBase

/** The base of [LongCounterBox]. */
abstract class LongCounterBase

/** Hands an intent on: starts it from the given context ([IntentCallable]). */
object IntentHandler {
    @JvmStatic
    fun handleIntent(intent: Intent) {
        handle(common.MainApplication.context, intent)
    }

    @JvmStatic
    fun handle(context: Context, intent: Intent): Any? {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return null
    }
}

/** An item of an [ItemCollection]. */
interface CollectionItem

/** An item an [ItemCollector] takes. */
interface PreferenceItem

/** A slot of an [ItemSource]. */
interface ItemSlot<T>

/** A source of slots and their count ([ItemPage]). */
interface ItemSource<T> {
    fun items(): List<ItemSlot<T>>
    fun total(): Int
}

/** What an [ItemParser] builds. */
class ParseResult {
    class Builder
}

/** An item of an [ItemRegistry]. */
interface TypographyItem

/** The context a [JsonConvertible] builds its JSON form from. */
interface DocumentAttributeInput

/** A type that describes itself in its string form ([LabelCount]). */
interface Descriptor

/** An item with a label and a description ([NamedAttributes]). */
interface LabeledItem {
    fun getLabel(): String
    fun getDescription(): String
}

/** The base of [NoTokenState]. */
open class CommentSkipper

/** The base of [NonStdNumberComplete]. */
open class NumberCompleteImpl

/** Takes a click on a no-data placeholder ([PlaceholderClickListener]). */
interface PlaceholderHandler {
    fun onPlaceholderClick(placeholder: NoDataPlaceholder)
}

/** The listener that a [PressCallback] is. */
interface TapGestureListener

/** The status of a [RequestState]. */
interface RequestStatus

/** The target of a [RequestState]. */
interface RequestTarget

/** The result a [ResultSource] hands its callbacks. */
interface ResultWrapper<T>

/** A class member: its modifiers, name and declaring class ([MemberSignature]). */
abstract class MemberInfo(
    @JvmField val modifiers: Int,
    @JvmField val name: String,
    @JvmField val declaringClass: Class<*>
)

/** The base of [MessageBuilder]. */
open class MessageBuilderBase

/** A record that a [ListViewHost.RecordListener] receives. */
interface DataRecord

/** The content options under one key ([KeyedContentFlow]): the option lists by section. */
data class ContentOptions(val options: Map<String, List<Map<String, Any>>>)

/** Texts by key, with fallbacks ([ParamStore]). */
interface TextProvider {
    fun map(): Map<String, Any>
    fun fallback(s: String, s1: String): String
    fun fallback(s: String, map: Map<String, Any?>): String
    fun fallback(s: String?, vararg os: Any?): String
    fun orRaw(s: String?): String
    fun checked(s: String): String
    fun text(s: String): String
    fun text(s: String, s1: String, map: Map<String, Any?>?): String
    fun flag(map: Map<String, Any?>, z: Boolean): String
    fun check(map: Map<String, Any?>)
    fun name(s: String, map: Map<String, Any?>): String
}

/**
 * A channel producer's state that [OfferIntLambda] and [OfferResultLambda] send from: the current
 * [count] on [channel] and the [result] on [resultChannel].
 */
class GeometricTransformFlowBuilder(
    val channel: kotlinx.coroutines.channels.SendChannel<Int>,
    val resultChannel: kotlinx.coroutines.channels.SendChannel<Any?>
) {
    var count: Int = 0
    var result: Any? = null
}

/** The holder of the open event that [RenewSessionTask] renews the session of: the app's [EventSession]. */
typealias SessionEventHolder = EventSession

/** A task that renews something on the server (a session). */
interface Renewable {
    @Throws(java.io.IOException::class)
    fun renew()
}

/**
 * The analytics nav event form of the dictionary-named events ([contentsAsDouble], [NavConnectionEvent]):
 * an [app.NavBaseEvent] whose values [read] takes in.
 */
open class withObjectFieldValueSeparator(name: String) : app.NavBaseEvent(name) {
    fun read(property: app.AnalyticsProperty) = setProperty(property)
}

/** The empty values a [contentsAsDouble] event starts with, until its own are read in. */
class removeSoftRefsClearedByGc : app.AnalyticsProperty()
