/*
 * Shows one conversation: posts come from the nav doc's source loader, are turned into row infos
 * on a background dispatcher and handed to the adapter. Messages the user sends go through the
 * view model, and each dispatched one is added at once as a row marked as sending. App reload
 * callbacks, notification data and document changes all end in a reload of the source loader,
 * whose flow then feeds the observer set up in onCreateView. onCreateView must run before the
 * other methods, since they rely on the adapter and on the nav view it creates.
 */
package com.prirero.android.fragments.conversation

import android.app.NotificationManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.watkins.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.ContextHolder
import common.ConversationNavView
import o.ConversationViewModel
import common.Dependencies
import common.ErrorReporter
import common.KeyboardUtils
import common.Logger
import common.MessageComposer
import common.NavDocArguments
import common.RenderHandlerFactory
import common.RowInfoCalculator
import common.SimpleAppReloadReceiver
import common.VideoCallActivity

class ConversationNavFragment :
    BaseConversationNavFragment<MessageNavDoc, ConversationNavView>() {

    /**
     * Built lazily by the factory from navDoc and conversationId; the first access is in
     * onCreateView.
     */
    private val viewModel: ConversationViewModel by viewModels {
        ConversationViewModel.ParseFactory(
            navDoc, conversationId
        )
    }

    /**
     * Created only once per fragment instance, so rows survive when the view is recreated and the
     * initial load is then skipped.
     */
    private lateinit var adapter: ConversationAdapter

    private val contrastModeHelper: ContrastModeHelper = Dependencies.contrastModeHelper()

    /**
     * Throws if navDoc or its calculator is null; preCalculateRow catches that and falls back to
     * an empty row.
     */
    private val rowInfoCalculator: RowInfoCalculator<ConversationRowInfo>
        get() = navDoc!!.rowInfoCalculator!!

    /**
     * The message id of the adapter's last row, or an empty string when the adapter has no rows;
     * sendMessage receives it along with the text.
     */
    private val previousMessageId: String
        get() = if (adapter.isEmpty) "" else adapter.lastItem.messageId

    /**
     * Forwards each of the three callbacks to the matching method of this fragment.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        return object : SimpleAppReloadReceiver() {
            override fun onNotify() {
                this@ConversationNavFragment.onNotify()
            }

            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                this@ConversationNavFragment.onDocumentChanged(changedDoc)
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@ConversationNavFragment.onNotificationData(notificationType, notificationData)
            }
        }
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }

    /**
     * Uses the chat name when it is non-empty, otherwise the base class title.
     */
    override fun setTitle() {
        if (!TextUtils.isEmpty(navDoc!!.chatName)) {
            setTitle(navDoc!!.chatName)
        } else {
            super.setTitle()
        }
    }

    override fun onStop() {
        // Hides the keyboard while the view still exists, before the base class stops.
        KeyboardUtils.hideKeyboard(activity, view)
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val rootView = super.inflateFragmentView(inflater, container, R.layout.conversation_nav)

        if (!::adapter.isInitialized) {
            adapter = ConversationAdapter(navDoc, viewModel, allParticipants)
        }

        viewModel.onConversationOpened()

        NotificationHelper.clearNotifications()

        val conversationId = conversationId
        // The notification id is the conversation id's hashCode; it is null for an empty id, so no
        // cancel is attempted.
        val notifyId = if (!TextUtils.isEmpty(conversationId)) conversationId.hashCode() else null
        if (notifyId != null) {
            (ContextHolder.context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager).cancel(notifyId)
        }

        // The nav view registers itself with this fragment
        ConversationNavView(this, navDoc, rootView)
        navView!!.setAdapter(adapter)
        val cid = conversationId
        // The send listener is attached only when a conversation id exists; otherwise the failure
        // is logged and reported, and the composer gets no listener.
        if (cid.length > 0) {
            navView!!.setOnSendListener(object : MessageComposer.OnSendListener() {
                override fun onSend() {
                    viewModel.sendMessage(navView!!.getMessageText(), allParticipants, previousMessageId)
                }
            })
        } else {
            Logger.warn("No conversation_id found: ${navDoc!!.dsContext}")

            ErrorReporter.report(
                1283,
                "conversation_nav.send_message_failed"
            )
        }

        // Loads only into an empty adapter; a recreated view whose adapter still holds rows shows
        // them without a new load.
        if (adapter.itemCount == 0) {

            navView!!.showLoading()
            val sourceLoader = navDoc!!.sourceLoader

            if (sourceLoader != null) {

                // The rows are mutable maps so tagLatestCallStartForUI can add a key before
                // delivery; catch logs and ends the flow, and each emission replaces the whole
                // list and hides the loading view.
                val flow = sourceLoader.load<List<MutableMap<String, Any>>>()

                flow?.apply {
                    onEach {
                        tagLatestCallStartForUI(it)
                    }.catch {
                        Logger.error(it)
                    }.asLiveData().observe(viewLifecycleOwner, Observer { posts ->
                            displayPosts(posts)
                            val unreadIV = navView!!.getBinding().loadingView
                            if (unreadIV != null) {
                                unreadIV.visibility = View.GONE
                            }
                        })
                }
            }
        }
        // Runs after the nav view exists, because every observer dereferences navView.
        subscribe()

        return navView!!.getRootView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navView!!.onViewCreated()

        toolbar?.apply {
            Themer.themeToolbar(this)
        }
    }

    // Marks the most recent call start entry so it can be shown differently
    private fun tagLatestCallStartForUI(list: List<MutableMap<String, Any>>) {
        // For rows typed callstart, text, callstart, only the third gets last = true; with no
        // callstart row, nothing changes.
        list.lastOrNull { "callstart" == it["type"] }?.put("last", true)
    }

    private fun subscribe() {

        // Each observer is bound to the view lifecycle, so it stops when the view is destroyed.
        viewModel.errors.observe(
            viewLifecycleOwner,
            Observer { throwable ->
                navView!!.showError(throwable)
            })

        viewModel.dispatchedMessages.observe(
            viewLifecycleOwner,
            Observer { messageData ->
                onMessageDispatching(messageData)
            })

        // The emitted value is ignored; any incoming message just reloads the source.
        viewModel.incomingMessages.observe(
            viewLifecycleOwner,
            Observer { ignored -> displayIncomingMessageDoc() })

        viewModel.videoCallRequests.observe(
            viewLifecycleOwner,
            Observer { openOnBoardingDialog() })
    }

    private fun onMessageDispatching(messageData: Map<String, Any>) {
        navView!!.apply {

            // The row is shown right away as sending, before the reloaded source replaces the
            // list.
            val rowInfo = preCalculateRow(messageData)
                    .markAsSending()

            adapterLoader!!.addMessage(rowInfo)

            // Scrolls by the new item count, which brings the added row into view.
            scrollChatByItemCount(adapterLoader!!.itemCount)
        }
    }

    /**
     * Changes the receiver in place and returns it, so the call can be chained after
     * preCalculateRow.
     */
    private fun ConversationRowInfo.markAsSending(): ConversationRowInfo {
        isSending = true
        pid = viewModel.repository.event.pid
        renderHandler = RenderHandlerFactory.create()
        return this
    }

    fun onDocumentChanged(changedDoc: HashMap<String, Any>?) {
        // Only a changed document whose fp_type is mail triggers a reload.
        if (changedDoc != null && "mail" == changedDoc["fp_type"]) {
            displayIncomingMessageDoc()
        }
    }

    protected fun onNotify() {
        reloadPostsList()
    }

    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>?) {
        if ("conversation_update" == notificationType && notificationData != null) {
            displayIncomingMessageDoc()
        }
    }

    /**
     * Left empty, so reload triggers from the base class do nothing here.
     */
    override fun onReloadTriggered() {
    }

    fun updateConversation(data: DisplayMessageContent.MessageData) {
        // Yields true only for callstart or callstop; the view model handles the call event and
        // reloads through the callback, so no direct reload follows.
        var handled = data.notificationJsInfo?.params?.get("notificationData")
            ?.run { this as? Map<*, *> }
            ?.run {
                val eventType = this["event_type"] as? String
                if ("callstart" == eventType
                    || "callstop" == eventType
                ) {
                    viewModel.handleCallEvent {
                        displayIncomingMessageDoc()
                    }
                    true
                } else null
            }
        // This is reached when notificationData is missing, not a map, or its event type is not
        // call start or call stop.
        if (handled == null) {
            displayIncomingMessageDoc()
        }
    }

    fun displayIncomingMessageDoc() {
        navDoc.sourceLoader?.apply { reload() }
    }

    fun preCalculateRow(doc: Map<String, Any>): ConversationRowInfo {
        return try {
            // Any failure in calculation or in the cast is logged and becomes an empty row, so one
            // bad post does not abort the list.
            rowInfoCalculator.preCalculateRow(RenderValues(doc)) as ConversationRowInfo
        } catch (e: Exception) {
            Logger.error(e)
            ConversationRowInfo()
        }

    }

    protected fun displayPosts(postSources: List<Map<String, Any>>) {

        val exceptionHandler = CoroutineExceptionHandler { _, throwable -> Logger.error(throwable) }
        val rowInfos: MutableList<ConversationRowInfo> = ArrayList()

        // The rows are computed on the IO dispatcher and fully added before withContext returns;
        // setList and scrolling then run back on the lifecycle scope's dispatcher.
        lifecycleScope.launch {

            withContext(
                Dispatchers.IO + exceptionHandler
            ) {
                rowInfos.addAll(postSources.map { postSource ->
                    preCalculateRow(postSource)
                })
            }
            // Replaces the adapter's whole list, not just appending.
            adapter.setList(rowInfos)

            if (navView != null) {
                navView.scrollChatByItemCount(adapter.itemCount)
            }
        }
    }

    private fun logError(e: Throwable) {
        Logger.error(e, "Unable to display message")
    }

    override fun setNavMenu() {
        val menu = toolbar!!.menu
        // In the default appearance the tint comes from navigation_bar.title.font_color in the
        // theme directives, falling back to white; otherwise it is the contrast mode primary
        // color.
        val menuIconTintColor = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default)
            ThemeHelper.colorResolver()
                    .resolveColor(navThemeDirectives.path("navigation_bar").path("title").path("font_color")
                    .asText(), Color.WHITE)
        else
            contrastModeHelper.getColor(ContrastModeColor.Primary)

        val colors = ColorStateList.valueOf(menuIconTintColor)
        if (hasDetailsScreen()) {
            // Order 1 puts Details after the video call item, which uses order 0; both share id 0,
            // so each gets its own click listener instead of being told apart by id.
            val detailsItem = menu.add(0, 0, 1, "Details")
            detailsItem.setIconTintList(colors)
            detailsItem.setIcon(R.drawable.ic_info)
            detailsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            detailsItem.setOnMenuItemClickListener {
                openConversationDetails()
                true
            }
        }

        // The video call item appears only when enableVideoCalls is explicitly true; a null navDoc
        // or a false flag leaves it out.
        if (navDoc?.enableVideoCalls == true) {
            val videoCallItem = menu.add(0, 0, 0, "Video call")
            videoCallItem.setIconTintList(colors)
            videoCallItem.setIcon(R.drawable.ic_webcam_white)
            videoCallItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            videoCallItem.setOnMenuItemClickListener {
                openOnBoardingDialog()
                true
            }
        }
    }

    private fun openConversationDetails() {
        // Passes the same nav doc as arguments to the detail destination.
        NavHostFragment.findNavController(this).navigate(
            R.id.to_fragment_conversation_detail,
            NavDocArguments.create(navDoc!!, false, true),
            null,
            null
        )
    }

    private fun hasDetailsScreen(): Boolean {
        // The Details entry needs both the participant interactions and the rename actions.
        return navDoc!!.actions.participantInteractions != null
                && navDoc!!.actions.renameChatRoom != null
    }

    fun reloadPostsList() {
        // Like displayIncomingMessageDoc, but throws if navDoc is null.
        navDoc!!.sourceLoader?.apply { reload() }
    }


    private fun openOnBoardingDialog() {
        // Finishes any running picture-in-picture video call activities before starting a new one
        // with the view model's call id and this conversation's id.
        Dependencies.pictureInPictureManager()
            .finishActivities(PictureInPictureActivities.VideoCall)
        val intent = VideoCallActivity
            .createIntent(requireContext(), viewModel.callId, conversationId)

        startActivity(intent)
    }

}
