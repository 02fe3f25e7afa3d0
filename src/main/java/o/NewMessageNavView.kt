/*
 * Builds the new-message screen: setupViews labels and themes a recipient autocomplete field and a
 * message input, then loads recipients and message text from the nav doc. Each added recipient
 * becomes a removable chip view. The chip is tagged with its Recipient, kept in recipients, and
 * removed from the autocomplete adapter so it is not offered again. recipientAdapter must be
 * assigned before setupViews when the doc has recipients, because addRecipient uses it.
 */
package o

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import com.prirero.watkins.R

open class NewMessageNavView(fragment: NewMessageNavFragment, doc: MessageNavDoc, view: View) : NavViewBase<MessageNavDoc, NewMessageNavFragment>(fragment, doc, view), NewMessageContract {
    private val contrastModeHelper: ContrastModeHelper = AppComponents.contrastModeHelper()
    /**
     * Touching this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before any addRecipient call.
     */
    lateinit var recipientAdapter: ArrayAdapter<Recipient>
    /**
     * Kept in insertion order, while chips are inserted at index 0, so the screen shows the newest
     * recipient first.
     */
    var recipients: MutableList<Recipient> = mutableListOf()
    var views: Views = Views(view)

    fun setupViews() {
        views.recipientField.contentDescription = getFragment().getString(2132017409)
        views.recipientField.setHint(translate("to"))
        views.messageField.setHint(translate("message_body_placeholder"))
        views.messageField.setEditTextContentDescription(getFragment().getString(2132017408))
        views.messageField.setButtonContentDescription(getFragment().getString(2132017410))
        views.recipientField.setThreshold(1)
        views.recipientField.setOnItemClickListener(RecipientClickListener(this))
        views.recipientField.setOnFocusChangeListener(RecipientFocusListener(this))

        // A null recipient list counts as empty. Each map becomes a Recipient with the doc's
        // mustacheTemplates, and addRecipient drops the own participant and duplicates.
        for (map in (doc as MessageNavDoc).recipients ?: emptyList()) {
            addRecipient(Recipient(map, (doc as MessageNavDoc).mustacheTemplates))
        }

        doc.message?.let { views.messageField.setText(it) }

        // Contrast colors are applied only for non-default appearances; otherwise the layout's own
        // styling stays.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            Themer.applyBackground(null, views.scrollView, NullNode.instance, ContrastModeColor.Background3)
            views.recipientField.setIconColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, -1))
            views.recipientField.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, -1))
            views.messageField.applyContrastMode(contrastModeHelper)
        }
    }

    final override fun applyTheme() {
        super.applyTheme()
        // Runs the base theming, then only logs, since this screen adds no theming of its own.
        AppLogger.log(Companion.TAG, "Trying to use theming, but expected no theming for : ${this::class.simpleName}")
    }

    final override fun refresh() {
        super.refresh()
    }

    /**
     * Builds a fresh set on every call, so each duplicate check in addRecipient scans all current
     * recipients.
     */
    fun recipientIds(): Set<String> = hashSetOf<String>().apply { for (recipient in recipients) { add(recipient.id) } }

    open fun addRecipient(recipient: Recipient) {
        // Throws before any other check when no event is loaded, because the own-participant test
        // needs event.pid.
        val event: PrireRoEvent = AppComponents.eventState().event ?: throw UninitializedPropertyAccessException("")
        // The own participant and recipients already added are skipped
        if (recipient.getId() == event.pid) {
            return
        }
        if (recipientIds().contains(recipient.getId())) {
            return
        }
        // The chip is inflated against recipientField for layout params but not attached. It is
        // added to chipContainer below.
        var chipView = LayoutInflater.from(getFragment().context).inflate(2131624406, views.recipientField, false) as ViewGroup
        var textView = chipView.findViewById(R.id.text) as TextView
        textView.text = recipient.token
        Themer.applyTextColor(null, textView, NullNode.instance, ContrastModeColor.Foreground1)
        (chipView.findViewById(R.id.icon) as ImageView).imageTintList = ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Foreground2, -1))
        // The remove listener gets the chip view so that exact chip can be taken out again.
        chipView.findViewById<View>(R.id.icon).setOnClickListener(RemoveRecipientListener(this, chipView))
        recipients.add(recipient)
        // The tag links the chip back to its Recipient.
        chipView.tag = recipient
        views.recipientField.chipContainer.addView(chipView, 0)
        // Removing from the adapter keeps an added recipient out of later suggestions. Clearing
        // the text then drops the typed query.
        recipientAdapter.remove(recipient)
        views.recipientField.setText("")
    }

    fun onStartConversationFailed(e: Throwable) {
        Utils.reportError(e)
        // The error is reported before the user sees the alert.
        Alerts.showError(getActivity(), 1281, "conversation_nav.start_conversation_failed")
    }

    final override fun getViewHolder(): NavViewBase.NavViewHolder = this.views

    /**
     * Looks up the scroll view, recipient field and message input once from the root view.
     */
    inner class Views(view: View) : NavViewBase.NavViewHolder(view) {
        val scrollView: ScrollView = rootView.findViewById(R.id.newMessageSV) as ScrollView
        val recipientField: PrireRoEditText = rootView.findViewById(R.id.autocompleteContainer)
        val messageField: MessageInputView = rootView.findViewById(R.id.action_edit_text)
    }

    companion object {
        private val TAG = "NewMessageFragmentView"
    }
}
