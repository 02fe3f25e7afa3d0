package o

import android.content.DialogInterface
import android.view.View
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.db.dto.DBAccount
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

// Types that files of o/ (A–E) name and that the first commit has no body for, each written from its
// users with only what they call. A host's forwarded static call taking the host goes to a member
// the host implements.

/** Reads the stored event of an eid and pid in the event store's transaction (`EventFetchLambda`). */
class TokenReadCoroutine(
    private val repository: EventRepository,
    private val eid: String,
    private val pid: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend () -> PrireRoEvent? {
    override suspend fun invoke(): PrireRoEvent? =
        repository.database.eventDao().fetchAll().firstOrNull { it.eid == eid && it.pid == pid }
}

/** The user of the event the app shows now (`ActiveEventManager.saveAccount`). */
class UserProvider private constructor() {
    fun currentUser(): User? = common.AppState.currentEvent?.user

    companion object {
        @JvmField
        val instance = UserProvider()
    }
}

/** A user's id; no user has none. */
fun User?.id(): String? = this?.id

/** Stores an account (`ActiveEventManager.saveAccount` calls the repository with it). */
suspend operator fun EventRepository.invoke(account: DBAccount) = saveAccount(account)

/** The event an activation waits for becomes active: the app's state shows it now. */
val common.AppState.activeEvent: PrireRoEvent? get() = currentEvent

/** A holder of a key type whose view was clicked (`ClickKeyTypeListener`). */
interface KeyTypeHolder {
    fun handleClick()

    companion object {
        @JvmStatic
        fun handleClick(holder: KeyTypeHolder) = holder.handleClick()
    }
}

/** A view that a controller drives and a listener hears: the player's controls view. */
typealias ControllableView = PlayerControlsView

/** Told when what was dragged is reset (`ControllerResetCallback`). */
fun interface DraggableCallback {
    fun onReset()
}

/** A described source whose label and value were clicked (`DescriptionClickListener`). */
interface SourceDescription {
    fun handleClick(label: String?, value: String?)

    companion object {
        @JvmStatic
        fun handleClick(description: SourceDescription, label: String?, value: String?) =
            description.handleClick(label, value)
    }
}

/** The dialogs whose button only closes them (`DialogClickListener`). */
object DialogHost {
    @JvmStatic
    fun handleClick(dialog: DialogInterface) = dialog.dismiss()
}

/** Shows a message when a dialog's OK is pressed (`DialogOkListener`). */
interface DialogHelper {
    fun showMessage(message: String?)

    companion object {
        @JvmStatic
        fun showMessage(helper: DialogHelper, message: String?) = helper.showMessage(message)
    }
}

/** Observes a changed value (`ComponentRefreshObserver`): a LiveData observer of any value. */
fun interface ChangeObserver : androidx.lifecycle.Observer<Any?>

/** Binds the accounts list's rows; a row's delete was clicked (`AccountClickListener`). */
interface AccountViewBinder {
    fun onAccountClicked(view: View, account: DBAccount)

    companion object {
        @JvmStatic
        fun onAccountClicked(binder: AccountViewBinder, view: View, account: DBAccount) =
            binder.onAccountClicked(view, account)
    }
}

/** What a source hands its listeners (`EventSource.Listener`). */
interface SourceEvent

/**
 * Hears of changed state (`CompositeListener`): Firebase Installations' state listener, which the served library
 * keeps package-private; `true` takes the listener off (`o/InstallationTokenListener`).
 */
interface StateListener {
    fun onStateReceived(persistedInstallationEntry: PersistedInstallationEntry): Boolean

    fun onException(e: Exception?): Boolean
}

/** Hears of a request's status (`CompositeListener`). */
interface RequestStatusListener

/**
 * Runs its task on its executor; a source's event reaches it through a weak handle
 * (`ExecutorForwardingListener`), so a host that is gone runs nothing.
 */
interface TaskHost {
    val executor: Executor

    fun runTask()

    class Handle(host: TaskHost) {
        @JvmField
        val reference = WeakReference(host)
    }
}

/** Runs a host's task (`ExecutorForwardingListener`). */
class TaskHostRunnable(private val host: TaskHost) : Runnable {
    override fun run() = host.runTask()
}

/** A result that comes later (`EntryRepository`). */
interface AsyncResult<T>

/** An entry of an [EntryRepository]. */
interface DataEntry

/** The key of an [EntryRepository]'s entry. */
interface EntryKey

/** A stream of values that change (`EntryRepository.observeEntries`). */
interface ChangeStream<T>

/** The context a request is made in (`EidRenewal.renew`). */
interface RequestContext

/** The coordinates of a placed layout (`EidRenewal.renew`). */
typealias CompletionToken = androidx.compose.ui.layout.LayoutCoordinates

/** A layout's measure (`BrandingContract.calculate`). */
object LayoutSpec {
    /** The parameters it is measured with. */
    interface Params
}

/** The image loader's listeners under the name `ArrayTypeLoadListener` extends. */
object LoadListeners {
    /** Hears nothing by default; a subclass overrides what it acts on. */
    open class Default : common.ImageLoader.Listener()
}

/** A panel whose description was clicked (`DescriptionClickListener`). */
interface DescriptionPanel {
    fun onDescriptionClicked()

    companion object {
        @JvmStatic
        fun onDescriptionClicked(panel: DescriptionPanel) = panel.onDescriptionClicked()
    }
}

/** The text style a theme node gives (`ColorResolver.resolveAction`: its colour and size). */
typealias SnackbarActionComposable = androidx.compose.ui.text.TextStyle

/** The values every analytics event's properties carry (`EventProperty`). */
interface EventPropertyProvider {
    val platform: String
    val eid: String
    val pid: String
    val sessionKey: String
}

/** The event the app shows, as analytics properties read it (`EventProperty`). */
object EventManager {
    @JvmStatic
    fun getInstance(): EventManager = this

    fun isEventInitialized(): Boolean = EventSession.current().currentEvent != null

    /** The shown event's ids, each empty where the event has none. */
    val event: EventIds
        get() = EventSession.current().currentEvent!!.let { EventIds(it.eid.orEmpty(), it.pid.orEmpty(), it.mixPanelPID.orEmpty()) }

    class EventIds(val eid: String, val pid: String, val mixPanelPID: String)
}

/** The app's analytics session: one key for the process's run (`EventProperty.sessionKey`). */
class AnalyticsSession private constructor() {
    private val key = java.util.UUID.randomUUID().toString()

    fun currentSessionKey(): String = key

    companion object {
        private val instance = AnalyticsSession()

        @JvmStatic
        fun getInstance(): AnalyticsSession = instance
    }
}

/** The push service's registration (`EventProperty.RegistrationIdContinuation`). */
object RegistrationClient {
    /** A registration request, whose result bundle the continuation reads. */
    interface Request
}

/** The device's language (`BackEndPostTask`'s "language" header). */
object LocaleUtils {
    @JvmStatic
    fun getLanguage(): String = java.util.Locale.getDefault().language
}

/** The device's network facts (`BackEndPostTask`'s "localip"). */
object NetworkUtils {
    /** The first IPv4 address of an up, non-loopback interface; none gives "". */
    @JvmStatic
    fun getLocalIpAddress(): String = try {
        java.net.NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is java.net.Inet4Address }?.hostAddress ?: ""
    } catch (e: java.net.SocketException) {
        ""
    }
}

/** A JSON POST to a URL with the given headers (`BackEndPostTask`). */
class JsonRequest(private val url: String, private val headers: Map<String, String>) {
    /** Posts the params and the extra params together as one JSON object; the raw answer is returned. */
    fun post(params: Map<String, String>, extraParams: Map<String, String>): okhttp3.Response {
        val json = com.prirero.android.utils.ObjectMapperFactory.getObjectMapper().writeValueAsString(params + extraParams)
        val request = okhttp3.Request.Builder()
            .url(url)
            .headers(headers.toHeaders())
            .post(json.toRequestBody("application/json".toMediaType()))
            .build()
        return common.ServiceLocator.okHttpClient().newCall(request).execute()
    }
}

/** The event store (`BodyStringLambda`). */
fun com.prirero.android.domain.db.PrireRoDB.store(): PrireRoDao = eventDao()

/** A cached response by key, hash and event (`BodyStringLambda`). */
fun PrireRoDao.observeValue(key: String, hash: Int, appEIDPID: String?) = observe(key, hash, appEIDPID)

/** A list item that plays (`AutoPlayVisibilityHelper` plays the first playable one in view). */
interface Playable {
    val isPlayable: Boolean

    fun start()

    fun stop()

    fun isStopped(): Boolean
}

// A compiled animation's types (`DelayedRunnable`, `Timed`): a value vector, its specs and the
// per-component float springs.

/** An animation's value vector. */
typealias Menu = androidx.compose.animation.core.AnimationVector

/** The number of the vector's components. */
fun Menu.size(): Int = when (this) {
    is androidx.compose.animation.core.AnimationVector1D -> 1
    is androidx.compose.animation.core.AnimationVector2D -> 2
    is androidx.compose.animation.core.AnimationVector3D -> 3
    else -> 4
}

/** The vector's component at an index. */
fun Menu.write(i: Int): Float = when (this) {
    is androidx.compose.animation.core.AnimationVector1D -> listOf(value)
    is androidx.compose.animation.core.AnimationVector2D -> listOf(v1, v2)
    is androidx.compose.animation.core.AnimationVector3D -> listOf(v1, v2, v3)
    is androidx.compose.animation.core.AnimationVector4D -> listOf(v1, v2, v3, v4)
    else -> emptyList()
}[i]

/** A vector animation's spec. */
typealias MarginEnd<V> = androidx.compose.animation.core.VectorizedAnimationSpec<V>

/** The value at a play time in nanoseconds. */
fun <V : Menu> MarginEnd<V>.valueAtNanos(nanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
    getValueFromNanos(nanos, initialValue, targetValue, initialVelocity)

/** A float animation's spec. */
typealias FloatItem = androidx.compose.animation.core.FloatAnimationSpec

/** The float spec of each component of a vector animation. */
interface ItemProvider {
    fun write(i: Int): FloatItem
}

object FloatItems {
    /** A spring of a damping ratio and a stiffness, settled within its visibility threshold. */
    class Simple(
        dampingRatio: Float,
        stiffness: Float,
        visibilityThreshold: Float = androidx.compose.animation.core.Spring.DefaultDisplacementThreshold
    ) : FloatItem by androidx.compose.animation.core.FloatSpringSpec(dampingRatio, stiffness, visibilityThreshold)
}

/** A finite animation of vectors, its length in nanoseconds from its start, end and velocity. */
interface ExpandableView<V : Menu> {
    fun duration(view: V, startTime: V, endTime: V): Long
}

/**
 * Writes once a delay has passed, if no later request came meanwhile: `ratingCompat` is the time
 * of the latest request (`DelayedRunnable`), run on `audioExecutor` (`Timed.Scheduler`).
 */
interface MenuPreparer {
    val ratingCompat: Long
    val audioExecutor: Executor

    fun write(value: Any?)
}

/** A numeric value (`AutoSizeMinText`). */
interface FloatValue

/** Built from a builder's settings (`AutoSizeMinText`). */
class Decorator private constructor() {
    class Builder {
        fun build(): Decorator = Decorator()
    }
}

/** The brand whose branding tree is fetched, and the dispatcher its request runs on (`BrandingRepository`). */
class BrandingClient(
    val branding: String,
    val ioDispatcher: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
)

/** The brand's branding tree from the backend (`TrTreeBrandingTask`). */
suspend fun fetchBranding(client: BrandingClient): com.prirero.android.models.result.NetworkResult<*> =
    TrTreeBrandingTask(client.branding).fetchResult()

/** Logs a failure of the branding cache. */
internal fun logError(error: Throwable) = common.AppLog.e("branding", error)

/**
 * The new branding over the old: a key in both whose values are both maps is merged the same way,
 * any other new value replaces the old one, and old keys the new lacks stay.
 */
@Suppress("UNCHECKED_CAST")
fun deepMerge(old: Map<String, Any>, new: Map<String, Any>): Map<String, Any> {
    val merged = LinkedHashMap(old)
    for ((key, value) in new) {
        val current = merged[key]
        merged[key] = if (current is Map<*, *> && value is Map<*, *>) {
            deepMerge(current as Map<String, Any>, value as Map<String, Any>)
        } else {
            value
        }
    }
    return merged
}
