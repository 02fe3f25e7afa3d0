package o

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.firstOrNull
import util.MaterialColors
import util.TextDrawable

/** The app's service locator, under the name the conversation details reach it by. */
typealias ServiceLocator = common.ServiceLocator

/** The details screen's leave button: the layouts' LeaveView. */
typealias ActionButton = LeaveView

/** A participant's row on the details screen (avatar, name, description, overflow menu). */
typealias ParticipantItemView = ListItemView

/** A participant's avatar colour: the same pid always gets the same colour. */
typealias AvatarColors = MaterialColors.Palette

/** The view that opens a participant row's overflow menu. */
internal val ListItemView.overflowAnchor: View get() = overflowView

/** Opens its popup menu on a click. */
class PopupMenuClickListener(private val menu: PopupMenu) : View.OnClickListener {
    override fun onClick(v: View) = menu.show()
}

/** A participant's placeholder avatar: the first letter of the name on a round badge. */
object InitialsDrawable {
    class Builder {
        fun build(letter: String, color: Int): Drawable = TextDrawable.builder().buildRound(letter, color)
    }
}

/**
 * Binds a screen's views: its fragment, its nav doc and the views under its root, with the app's
 * translations.
 */
abstract class LegacyParamArrayBinder<ND : NavDoc, F : Fragment>(private val frg: F, val navDoc: ND, view: View) {

    /** The bound views, under their root. */
    open class ViewHolder(@JvmField val itemView: View)

    val translator: Translator get() = TranslationManager.instance

    abstract fun viewHolder(): ViewHolder

    fun fragment(): F = frg

    fun requireFragment(): F = frg

    /** Called once the views are no longer shown; a binder lets go of what it registered. */
    open fun unbind() {
    }
}

/**
 * The participants found for [term] by the app's participant search script
 * (`chats/participants_search`), each read through the doc's templates.
 */
suspend fun ConversationDetailsNavFragment.searchRecipients(term: String): List<Recipient> {
    val info = AppScriptInfo("chats/participants_search", mapOf("searchTerm" to term))
    val found = ServiceLocator.appScriptsExecutor().executeAppScriptFlow<List<Map<String, Any>>>(info).firstOrNull()
    val templates = (navDoc as MessageNavDoc).mustacheTemplates
    return found.orEmpty().map { Recipient(it, templates) }
}

/**
 * A sync of one stored entry, as the details holder's sync check reads it: whether syncing is on,
 * the task pending, the stored entries and the keys they go under, the current version, and
 * scheduling the next sync.
 */
abstract class Synchronizer(val id: String) {
    interface Settings {
        fun isEnabled(): Boolean
    }

    interface VersionSource {
        fun currentVersion(): String
    }

    abstract val settings: Settings
    abstract val keys: SyncKeys.Factory
    abstract val versionSource: VersionSource
    abstract val pendingTask: Any?
    abstract val isScheduled: Boolean

    abstract fun storage(): Map<String, SyncState.Entry>

    abstract fun schedule(delayMillis: Long)

    companion object {
        fun findEntry(storage: Map<String, SyncState.Entry>, key: String): SyncState.Entry? = storage[key]
    }
}

/** The keys the stored sync entries go under. */
object SyncKeys {
    interface Factory {
        fun keyFor(id: String): String
    }
}

/** A stored sync: when it ran and for which version. */
object SyncState {
    class Entry(val timestamp: Long, val version: String) {
        companion object {
            /** How long a stored sync stays current: a day. */
            const val maxAgeMillis = 24 * 60 * 60 * 1000L
        }
    }
}
