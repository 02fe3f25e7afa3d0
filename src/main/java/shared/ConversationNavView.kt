package shared

import android.content.Context
import android.view.View
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import common.MainApplication
import o.ConversationDetailsHolder
import o.NavView

/**
 * The conversation details screen's view (layout view_conversation_contacts_fragment): its
 * [ConversationDetailsHolder] binds the rename field, the participants and the leave button; a
 * renamed chat makes saving possible, which the [listener] hears.
 */
class ConversationNavView(
    fragment: ConversationDetailsNavFragment,
    val navDoc: MessageNavDoc?,
    private val rootView: View
) : NavView {
    interface Listener {
        fun onSaveVisibilityChanged(visible: Boolean)
    }

    /** The fields the screen's save item reads. */
    class Holder(val details: ConversationDetailsHolder) {
        val chatNameInput: PrireRoEditText get() = details.views.renameInput
    }

    val holder = Holder(ConversationDetailsHolder(fragment, navDoc!!, rootView))

    var listener: Listener? = null

    init {
        holder.details.focusListener = object : ConversationDetailsHolder.FocusListener {
            override fun onFocusChanged(focused: Boolean) {
                listener?.onSaveVisibilityChanged(focused)
            }
        }
    }

    /** Runs the doc's [info] script for this conversation with [key] set to [value]. */
    fun updateAppScript(info: AppScriptInfo?, key: String, value: Any) {
        info?.let { holder.details.runParticipantScript(it, key, value) }
    }

    /** Loads the conversation's participants again. */
    fun refresh() = holder.details.loadParticipants()

    override fun getRootView(): View = rootView
}

/** The context whose theme the app's views resolve attributes in: the application's. */
class ThemeContextProvider private constructor() {
    fun context(): Context = MainApplication.context

    companion object {
        @JvmStatic
        val instance = ThemeContextProvider()
    }
}
