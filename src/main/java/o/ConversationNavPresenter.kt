/*
 * Shows a conversation as a message list anchored to the bottom, with a reply field beneath it.
 * Construction builds the ViewHolder and writes a version parameter into the doc's data source.
 * setupReplyField wires the reply field and then calls bind, which applies the theme colors to
 * both views. Callers attach the ConversationAdapter, pull typed text with takeText, scroll with
 * scrollToPosition and report send failures through onSendFailed.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.watkins.R
import common.ErrorReporter

class ConversationNavPresenter(fragment: ConversationNavFragment, doc: MessageNavDoc, view: View) : BasePresenter<MessageNavDoc, ConversationNavFragment>(fragment, doc, view), ConversationNavContract {

    private val contrastModeHelper: ContrastModeHelper = ContrastModeHelperFactory.createContrastModeHelper()
    var conversationAdapter: ConversationAdapter? = null

    private val viewHolder: ViewHolder

    init {
        this.viewHolder = ViewHolder(view)
        // The !! throws if the doc has no data source, so such a doc fails at construction. The
        // parameter is written before any bind runs.
        this.doc.dataSource!!.params["version"] = 3
    }


    /**
     * Ends by calling bind, so calling this also applies the theming. The watcher is added on each
     * call, so calling it twice adds a second watcher.
     */
    fun setupReplyField() {
        viewHolder.editText.setHint(Localization.get("wv.mail.write_a_reply"))
        viewHolder.editText.setContrastHelper(contrastModeHelper)
        viewHolder.editText.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // The field's enabled state follows the current length: typing "a" enables it, and
            // deleting back to zero characters disables it.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                viewHolder.editText.setEnabled(charSequence.length > 0)
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        this.bind()
    }

    /**
     * Reads the text and then clears the field, so a second call with nothing typed in between
     * returns an empty string.
     */
    fun takeText(): String {
        val result = viewHolder.editText.input.text.toString() ?: ""
        viewHolder.editText.setText("")
        return result
    }

    fun onSendFailed(e: Throwable) {
        CrashLogger.log(e)
        ErrorReporter.report(getConversationToken(), 1282, "conversation_nav.send_message_failed")
    }

    /**
     * The base binding and prepare run first. Then the reply field and the list get Background3
     * contrast colors, and the list also takes colors from the navigation theme looked up for this
     * doc.
     */
    override fun bind() {
        super.bind()
        this.prepare()

        val nav = ThemeHelper.instance().navigation().getNav(doc)
        Themer.applyColor(viewHolder.editText, NullNode.getInstance(), ContrastModeColor.Background3)
        Themer.applyAdapter("list", viewHolder.recyclerView, nav, ContrastModeColor.Background3)
    }

    override fun unbind() {
        super.unbind()
    }

    fun attachAdapter(adapter: ConversationAdapter) {
        conversationAdapter = adapter
        viewHolder.recyclerView.adapter = adapter
    }

    /**
     * Only positive positions scroll: scrollToPosition(5) animates to item 5, while 0 and negative
     * values do nothing.
     */
    fun scrollToPosition(position: Int) {
        if (position > 0) {
            viewHolder.recyclerView.smoothScrollToPosition(position)
        }
    }

    fun setTextListener(editTextListener: ComposeEditText.Listener) {
        viewHolder.editText.setListener(editTextListener)
    }

    override fun getViewHolder(): ViewHolder {
        return viewHolder
    }


    /**
     * Property initializers and init blocks run top to bottom, so both views are found before the
     * layout manager is attached.
     */
    inner class ViewHolder(view: View) : BasePresenter.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById<View>(R.id.list) as RecyclerView

        init {
            // The image view is looked up but not kept.
            view.findViewById<View>(R.id.image)
        }

        val editText: ComposeEditText = view.findViewById<View>(R.id.action_edit_text) as ComposeEditText

        init {

            val layoutManager = LinearLayoutManager(view.context)
            // Items stack from the bottom of the list instead of the top.
            layoutManager.stackFromEnd = true
            recyclerView.layoutManager = layoutManager
        }
    }
}
