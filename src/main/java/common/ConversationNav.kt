package common

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.di.PictureInPictureManager
import com.prirero.android.fragments.NavFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.watkins.R
import o.NavView
import o.TranslationManager

/** Works out a list's rows: the row renderers. */
typealias RowInfoCalculator<I> = RowRenderer<I>

/** The application context. */
typealias ContextHolder = MainApplication

/** The services the conversation screen asks for. */
object Dependencies {
    @JvmStatic
    fun contrastModeHelper(): ContrastModeHelper = ServiceLocator.contrastModeHelper()

    @JvmStatic
    fun pictureInPictureManager(): PictureInPictureManager = PictureInPictureManager.instance
}

/** A screen's arguments: its nav doc, and whether it covers the bottom bar and shows its toolbar. */
object NavDocArguments {
    @JvmStatic
    fun create(navDoc: NavDoc, fullscreen: Boolean, hasToolbar: Boolean): Bundle =
        bundleOf(NavFragment.NAV_DOC to navDoc, "fullscreen" to fullscreen, "has_toolbar" to hasToolbar)
}

/** Handlers on the main thread for the rows that are drawn while their message is sent. */
object RenderHandlerFactory {
    @JvmStatic
    fun create(): Handler = Handler(Looper.getMainLooper())
}

/**
 * A reload receiver that tells apart a notification's data (an in-app notification: its name is
 * the action, its data the "data" extra), a changed document ("doc") and a plain reload.
 */
abstract class SimpleAppReloadReceiver : BaseAppReloadReceiver() {
    @Suppress("UNCHECKED_CAST")
    override fun handleReloadIntent(intent: Intent) {
        val data = intent.getSerializableExtra("data") as? HashMap<String, Any>
        val doc = intent.getSerializableExtra("doc") as? HashMap<String, Any>
        when {
            data != null -> onNotificationData(intent.action.orEmpty(), data)
            doc != null -> onDocumentChanged(doc)
            else -> onNotify()
        }
    }

    open fun onNotify() {}

    open fun onDocumentChanged(changedDoc: HashMap<String, Any>) {}

    open fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {}
}

/** The reply field of a conversation: the text to send and its send button. */
class MessageComposer(private val input: EditText, private val sendButton: View) {
    abstract class OnSendListener {
        abstract fun onSend()
    }

    fun setOnSendListener(listener: OnSendListener) = sendButton.setOnClickListener { listener.onSend() }

    /** The typed text, taken once: the field is cleared. */
    fun takeText(): String = input.text.toString().also { input.setText("") }
}

/**
 * The conversation screen's view (layout conversation_nav): the messages, the loading state and
 * the reply field. It registers itself as its fragment's nav view.
 */
class ConversationNavView(
    private val fragment: ConversationNavFragment,
    val navDoc: MessageNavDoc?,
    private val rootView: View
) : NavView {
    class Binding(root: View) {
        val list: RecyclerView = root.findViewById(R.id.list)
        val loadingView: ProgressBar? = root.findViewById(R.id.loadingView)
        val messageInput: EditText = root.findViewById(R.id.message_input)
        val sendButton: Button = root.findViewById(R.id.send_button)
    }

    private val binding = Binding(rootView)
    private val composer = MessageComposer(binding.messageInput, binding.sendButton)

    /** The adapter of the shown messages. */
    var adapterLoader: ConversationAdapter? = null
        private set

    init {
        binding.messageInput.hint = TranslationManager.instance.translate("wv.mail.write_a_reply")
        fragment.setNavView(this)
    }

    fun setAdapter(adapter: ConversationAdapter) {
        adapterLoader = adapter
        // New messages come at the end, next to the reply field.
        binding.list.layoutManager = LinearLayoutManager(rootView.context).apply { stackFromEnd = true }
        binding.list.adapter = adapter
    }

    fun setOnSendListener(listener: MessageComposer.OnSendListener) = composer.setOnSendListener(listener)

    fun getMessageText(): String = composer.takeText()

    fun getBinding(): Binding = binding

    fun showLoading() {
        binding.loadingView?.visibility = View.VISIBLE
    }

    fun showError(error: Throwable) {
        AppLog.error(error, "Unable to send the message")
        Toast.makeText(rootView.context, TranslationManager.instance.translate("conversation_nav.send_message_failed"),
            Toast.LENGTH_LONG).show()
    }

    /** Shows the last of [count] messages. */
    fun scrollChatByItemCount(count: Int) {
        if (count > 0) binding.list.scrollToPosition(count - 1)
    }

    fun onViewCreated() {
        Themer.applyAdapter("list", binding.list, fragment.navThemeDirectives, ContrastModeColor.Background3)
    }

    override fun getRootView(): View = rootView
}
