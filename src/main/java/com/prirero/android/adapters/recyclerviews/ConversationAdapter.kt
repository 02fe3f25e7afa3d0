/*
 * Shows a chat conversation in a RecyclerView, where each row is a date divider, a system notice,
 * a call event or a message bubble. onBindViewHolder reads each row along with its previous and
 * next rows. setupViews then fills in the text, the sender name and the time, and themeView sets
 * spacing, alignment, colours and the call join button. Binding an unread row marks it read: its
 * status becomes in-progress and the mark-as-read app script from the nav doc runs. addMessage
 * keeps rows ordered by timestamp and replaces any row whose message id is already present.
 */
package com.prirero.android.adapters.recyclerviews

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.watkins.R
import java.io.IOException
import java.util.HashMap
import common.ServiceLocator as AppServices
import o.ColorResolver
import o.ErrorReporter
import o.ConversationViewModel
import o.ViewUtils

/**
 * participantsPidAndNames maps a sender pid to a display name, and a message whose pid is absent
 * from it is shown without a name header. contrastModeHelper defaults to the service locator's
 * instance.
 */
class ConversationAdapter(
        doc: MessageNavDoc,
        private val viewModel: ConversationViewModel,
        private val participantsPidAndNames: Map<String, String>,
        private val contrastModeHelper: ContrastModeHelper = AppServices.contrastModeHelper()
) : RecyclerModelAdapter<ConversationRowInfo, ConversationAdapter.ConversationViewHolder>(doc) {

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val data = list[position]
        // At the list edges, a default-constructed ConversationRowInfo is compared in place of the
        // missing neighbour.
        val previousData = if (position != 0) list[position - 1] else ConversationRowInfo()
        val nextData = if (position == lastPosition) ConversationRowInfo() else list[position + 1]

        setupViews(holder, data, previousData, nextData)
        // distinctSpacing is true when the sender changes or when this row or the previous one is
        // a notification. Only call-event rows use it, choosing a large or small top margin.
        themeView(holder, data, data.pid != previousData.pid || isNotification(data) || isNotification(previousData))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ConversationViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.conversation_row_item, viewGroup, false)
        return ConversationViewHolder(view)
    }

    private val myPid: String
        get() {
            // The pid is read fresh on every access, and the event is read only after
            // isEventInitialized is checked.
            val sessionState = AppServices.sessionState().takeIf { AppServices.sessionState().isEventInitialized } ?: return ""
            val event = sessionState.event
            return event.pid ?: ""
        }

    /**
     * The default text size and colours are captured once at inflation, so themeView can restore
     * them after a recycled view showed a 12sp or white notification.
     */
    class ConversationViewHolder(v: View) : ViewHolder(v) {
        val chatRow: ConstraintLayout = v.findViewById(R.id.chat_row)

        val body: TextView = v.findViewById(R.id.body)

        val defaultTextSize = body.textSize

        val defaultTextColors = body.textColors

        val time: TextView = v.findViewById(R.id.time)

        val button: MaterialButton = v.findViewById(R.id.join_video_chat)

        init {
            // The join label does not depend on the row, so it is set once per holder rather than
            // on every bind.
            button.text = AppServices.strings().lookup("video_calls.labels.join")
        }
    }

    fun setupViews(holder: ConversationViewHolder, data: ConversationRowInfo, previousData: ConversationRowInfo, nextData: ConversationRowInfo) {
        // Only rows whose status is exactly "unread" trigger the script. The status changes to
        // IN_PROGRESS before the script runs, so rebinding the same row does not send the request
        // again.
        if (data.status == UNREAD) {
            try {
                markAsRead(data)
            } catch (e: IOException) {
                ErrorReporter.report(e)
            }
        }
        // The button is hidden here on every bind, and themeView shows it again only for a
        // qualifying call-start row.
        ViewUtils.hide(holder.button)

        val isme = isMessageMine(data)
        // The name header shows again after a notification row, so it reappears below a date
        // divider even when the sender is the same.
        val isNew = data.pid != previousData.pid || isNotification(previousData)
        val isNotification = isNotification(data)
        val name = participantsPidAndNames[data.pid]

        when {
            // Notifications, your own messages and senders with no known name show plain text.
            // When both date and system text are set, the date wins.
            isNotification || isme || name == null -> when {
                isDateNotification(data) -> holder.body.text = data.dateNotification
                isSystemNotification(data) -> holder.body.text = data.systemNotification
                else -> holder.body.text = data.text
            }
            else -> {
                val stringBuilder = SpannableStringBuilder()
                if (isNew) {
                    stringBuilder.append(name)
                    // Only the name is bold: for the name "Ana" the span covers 0 to 3, followed
                    // by a newline and then the message text.
                    stringBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    stringBuilder.append("\n")
                }
                stringBuilder.append(data.text)
                holder.body.text = stringBuilder
            }
        }

        // time
        if (!isNotification) {
            // A row that is still sending shows the looked-up sending label in place of its time.
            when (!data.sending) {
                true -> holder.time.text = data.time
                false -> holder.time.text = AppServices.strings().lookup(SENDING_KEY).let {
                    if (it == SENDING_KEY) {
                        AppServices.strings().lookup(SENDING_KEY)
                    } else {
                        it
                    }
                }
            }
        }
        val hasSameTimeAsNext = data.time == nextData.time
        // Within a run of rows sharing a time string, only the last one shows it. For example,
        // times 10:01, 10:01, 10:02 hide the first time and show the second and third. Sending
        // rows always show their label, and notifications never show a time.
        ViewUtils.setVisible(holder.time, !isNotification && (!hasSameTimeAsNext || data.sending))
    }

    fun themeView(holder: ConversationViewHolder, data: ConversationRowInfo, distinctSpacing: Boolean) {
        // Properties a recycled view may still carry from its last row are reset first: top
        // margin, compound drawable, text size and time bias. Only then is the case for this row
        // applied.
        super.themeView(holder, data)
        val directives = rowDirectives
        val holderChatLayoutParams = holder.body.layoutParams as ConstraintLayout.LayoutParams
        val layoutParams = holder.chatRow.layoutParams as ConstraintLayout.LayoutParams

        // The spacings are 8dp and 16dp, converted with the system display density. For example, a
        // density of 2.0 gives 16px and 32px.
        val spacingSmall = (Resources.getSystem().displayMetrics.density * 8).toInt()
        val spacingLarge = (Resources.getSystem().displayMetrics.density * 16).toInt()
        layoutParams.topMargin = spacingSmall

        holder.body.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        holder.body.compoundDrawablePadding = (Resources.getSystem().displayMetrics.density * 8).toInt()
        // defaultTextSize is in pixels, so COMPLEX_UNIT_PX restores it exactly instead of
        // rescaling it as sp.
        holder.body.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize)

        // Reset bias also for time
        (holder.time.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias = 0f

        when {
            isNotification(data) -> {
                layoutParams.horizontalBias = .5f
                // The textSize setter takes sp, so notifications use 12sp text.
                holder.body.textSize = 12f

                when {
                    isChatNotification(data) -> {
                        layoutParams.topMargin = if (distinctSpacing) spacingLarge else spacingSmall
                        // Call events get bubble colours, and this call overrides the centred bias
                        // to 1 or 0 depending on who sent the row.
                        buildConversationMessage(holder, data, layoutParams)
                        if (isMessageMine(data)) {
                            holder.body.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_webcam_white, 0, 0, 0)
                        } else {
                            holder.body.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_webcam_black, 0, 0, 0)
                        }
                        // The listener is set again on every bind, but the button only shows for a
                        // callstart row when the view model allows joining and the call is active.
                        ViewUtils.setVisible(holder.button, isChatStart(data) && viewModel.canJoinCall && data.callActive)
                        holder.button.setOnClickListener {
                            viewModel.joinCallEvent.trigger()
                        }
                    }
                    isDateNotification(data) -> {
                        // Dividers have no bubble, use the default text colours and centre the
                        // time.
                        holder.chatRow.background = null
                        holder.body.setTextColor(holder.defaultTextColors)
                        layoutParams.topMargin = spacingLarge
                        (holder.time.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias = .5f
                    }
                    isSystemNotification(data) -> {
                        holder.body.setTextColor(Color.WHITE)
                        holder.chatRow.background = ColorResolver.drawable(holder.itemView.context, R.drawable.shape_chat_bubble_notification)

                        Themer.themeLabel("chat_notifications", holder.body, directives)
                    }
                }
            }
            else -> buildConversationMessage(holder, data, layoutParams)
        }

        // Assigning the layout params back makes the margin and bias changes take effect.
        holder.body.layoutParams = holderChatLayoutParams
        holder.chatRow.layoutParams = layoutParams
        val maxWidth = getResources(holder).getDimension(R.dimen.conversation_row_word_max_width).toInt()
        holder.body.maxWidth = maxWidth
    }

    private fun buildConversationMessage(holder: ConversationViewHolder, data: ConversationRowInfo,
                                         layoutParams: ConstraintLayout.LayoutParams) {
        holder.body.autoLinkMask = Linkify.ALL
        // Any appearance other than Default counts as contrast mode. In that mode both bubble
        // shapes are tinted Background2, the text uses Foreground1 and links use Primary.
        val isContrastMode = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default

        when {
            isMessageMine(data) -> {
                // Your own bubbles align to the right with white links. If the drawable resolves
                // to null, the row has no background.
                holder.chatRow.background = ColorResolver.drawable(holder.itemView.context, R.drawable.shape_chat_bubble_mine)?.apply {
                    if (isContrastMode) {
                        setTint(contrastModeHelper.getColor(ContrastModeColor.Background2))
                    }
                }
                // Text color resource for own messages
                val foregroundColor = if (isContrastMode) {
                    contrastModeHelper.getColor(ContrastModeColor.Foreground1)
                } else {
                    ColorResolver.color(holder.itemView.context, 2131099723)
                }

                holder.body.setTextColor(foregroundColor)
                layoutParams.horizontalBias = 1f
                val linkColor = if (isContrastMode) {
                    contrastModeHelper.getColor(ContrastModeColor.Primary)
                } else {
                    Color.WHITE
                }

                holder.body.setLinkTextColor(linkColor)
            }
            else -> {
                // Other participants' bubbles align to the left with black links when contrast
                // mode is off.
                holder.chatRow.background = ColorResolver.drawable(holder.itemView.context, R.drawable.shape_chat_bubble_others)?.apply {
                    if (isContrastMode) {
                        setTint(contrastModeHelper.getColor(ContrastModeColor.Background2))
                    }
                }

                // Text color resource for other participants' messages
                val foregroundColor = if (isContrastMode) {
                    contrastModeHelper.getColor(ContrastModeColor.Foreground1)
                } else {
                    ColorResolver.color(holder.itemView.context, 2131099721)
                }

                holder.body.setTextColor(foregroundColor)
                layoutParams.horizontalBias = 0f
                val linkColor = if (isContrastMode) {
                    contrastModeHelper.getColor(ContrastModeColor.Primary)
                } else {
                    Color.BLACK
                }

                holder.body.setLinkTextColor(linkColor)
            }
        }
    }

    fun getResources(holder: ConversationViewHolder): Resources {
        return holder.itemView.context.resources
    }

    private fun isMessageMine(data: ConversationRowInfo): Boolean {
        return myPid == data.pid
    }

    private fun isNotification(data: ConversationRowInfo): Boolean {
        // A row counts as a notification if either its date text or its system text is non-empty.
        return !TextUtils.isEmpty(data.dateNotification) || !TextUtils.isEmpty(data.systemNotification)
    }

    private fun isDateNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.dateNotification)
    }

    private fun isSystemNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.systemNotification)
    }

    private fun isChatNotification(data: ConversationRowInfo): Boolean {
        // These four call event types are styled as call events, and only "callstart" can show the
        // join button.
        return data.type == "callstart" || data.type == "callstop" || data.type == "calljoin" || data.type == "callpart"
    }

    private fun isChatStart(data: ConversationRowInfo): Boolean {
        return data.type == "callstart"
    }

    @Throws(IOException::class)
    private fun markAsRead(conversationData: ConversationRowInfo) {
        conversationData.status = IN_PROGRESS
        val messageId = conversationData.messageId
        val conversationId = conversationData.conversationId
        markAsRead(messageId, conversationId)
    }

    @Throws(IOException::class)
    private fun markAsRead(messageId: String, conversationId: String) {
        val messageReadInfo = HashMap<String, Any>()
        // The script receives these two ids nested under the "messageReadInfo" parameter.
        messageReadInfo["parent_mail"] = messageId
        messageReadInfo["conversation_id"] = conversationId
        runMarkMessageReadAppScript(messageReadInfo)
    }

    private fun runMarkMessageReadAppScript(messageReadInfo: Map<String, Any>) {
        // Parameters are taken through cloneParams, extended with the read info and version 4, and
        // written back with setParams before execution. Failures are reported, not thrown, so
        // binding carries on.
        val markMessageAsReadScriptInfo = (navDoc as MessageNavDoc).actions.markMessageAsRead
        val params = markMessageAsReadScriptInfo.cloneParams()
        params["messageReadInfo"] = messageReadInfo
        params["version"] = 4
        markMessageAsReadScriptInfo.setParams(params)

        try {
            AppServices.appScriptsExecutor().executeAppScript(markMessageAsReadScriptInfo)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    fun addMessage(newRowInfo: ConversationRowInfo) {
        // Rows without a message id are ignored.
        if (TextUtils.isEmpty(newRowInfo.messageId)) {
            return
        }

        // When the id already exists, the row is replaced in place at its old index, and its
        // timestamp is not used to move it.
        val existingIndex = list.indices.firstOrNull {
            list[it].messageId == newRowInfo.messageId
        }
        if (existingIndex != null) {
            replaceItem(newRowInfo, existingIndex)
            return
        }

        // A new row goes after every row whose timestamp is not greater than its own. For example,
        // with timestamps 10, 20, 30 a new row at 20 lands at index 2. If no later row exists, it
        // is appended.
        val insertionIndex = list.indices.firstOrNull {
            list[it].timestamp > newRowInfo.timestamp
        } ?: list.size
        addItem(insertionIndex, newRowInfo)
    }

    val lastItem: ConversationRowInfo
        get() {
            if (isEmpty) {
                // An empty list throws here rather than returning an empty row.
                throw IllegalStateException("Previous message is required to reply!")
            }
            return getItem(lastPosition) as ConversationRowInfo
        }
    private val SENDING_KEY = "newmessage_nav.sending"

    companion object {

        protected  val TAG = ConversationAdapter::class.java.simpleName
        /**
         * The UNREAD status triggers marking as read in setupViews, and IN_PROGRESS is the status
         * set on the row once its request has started.
         */
        private const val UNREAD = "unread"
        private const val IN_PROGRESS = "in_progress"

        const val READ_VALUE = "read"
        const val UNREAD_VALUE = "unread"
    }
}
