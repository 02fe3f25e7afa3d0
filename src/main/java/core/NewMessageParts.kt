package core

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import common.ServiceLocator
import o.EventSession
import o.addDebouncedTextWatcher

/** The new-message screen's view. */
typealias NewMessageNavView = o.NewMessageNavView

/** The reply field of a new message: the text and its send button ("Send"). */
class MessageComposerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    interface Listener {
        fun onSend()
    }

    val editText = EditText(context).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE }
    val sendButton = Button(context).apply { text = "Send" }
    private var listener: Listener? = null

    init {
        orientation = HORIZONTAL
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(sendButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        sendButton.setOnClickListener { listener?.onSend() }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setText(text: String?) = editText.setText(text)

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    fun setEditTextContentDescription(description: String) {
        editText.contentDescription = description
    }

    fun setButtonContentDescription(description: String) {
        sendButton.contentDescription = description
    }

    /** The contrast mode's colours: the text, its hint and the field's background. */
    fun applyContrastMode(helper: ContrastModeHelper) {
        editText.setTextColor(helper.getColor(ContrastModeColor.Foreground1, -1))
        editText.setHintTextColor(helper.getColor(ContrastModeColor.Foreground2, -1))
        setBackgroundColor(helper.getColor(ContrastModeColor.Background3, -1))
    }
}

/** The app's services, under the names the new-message screen asks for them by. */
object Injector {
    @JvmStatic
    fun getContrastModeHelper(): ContrastModeHelper = ServiceLocator.contrastModeHelper()

    @JvmStatic
    fun getEventHolder(): EventSession = ServiceLocator.eventHolder()

    @JvmStatic
    fun getAppScriptsExecutor(): AppScriptsExecutor = ServiceLocator.appScriptsExecutor()
}

/** The application, as the new-message screen reaches it. */
object MainApplication {
    val context: Context get() = common.MainApplication.context

    @JvmStatic
    fun getInstance(): common.MainApplication = common.MainApplication.instance
}

object TextWatcherUtils {
    /**
     * Runs [onChanged] with the field's text as it is typed: at once after a pause longer than
     * [delayMillis], else with the final text [delayMillis] after the last change.
     */
    @JvmStatic
    fun addDebouncedTextWatcher(editText: EditText, delayMillis: Long, onChanged: (String) -> Unit): TextWatcher =
        editText.addDebouncedTextWatcher(delayMillis, onChanged)
}

/**
 * A new message's view model: a conversation with a new id (ConversationViewModel's), whose first
 * message is shown as it goes out ([dispatching]) and answered once sent ([dispatched]).
 */
class NewMessageViewModel(doc: com.prirero.android.models.navdoc.MessageNavDoc) :
    o.ConversationViewModel(doc, java.util.UUID.randomUUID().toString()) {

    class Factory(private val doc: com.prirero.android.models.navdoc.MessageNavDoc) : o.ViewModelCreator.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : o.ViewModelBase> create(c: Class<T>): T = NewMessageViewModel(doc) as T
    }

    val dispatching get() = messages
    val dispatched get() = sentMessages

    fun send(message: String, participants: Map<String, String>) = sendMessage(message, participants)
}
