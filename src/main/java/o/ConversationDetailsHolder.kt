/*
 * Binds a conversation-details screen: a rename field, an add-participant autocomplete, a leave
 * button and a list of participant rows with avatars and, for admins, a kick menu.
 * loadParticipants collects details from the nav document's source loader into the participants
 * map and calls bindViews on each emission, which rebuilds the rows. Leave, view-profile, add and
 * kick actions go through the companion helpers to sendParticipantAction. That method runs the
 * participant-interactions app script with the conversation id and one action key. SyncRunnable
 * stands apart and decides whether a synchronizer should be scheduled straight away.
 */
package o

import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.coroutineScope
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import com.prirero.watkins.R
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ConversationDetailsHolder(
    frg: ConversationDetailsNavFragment,
    navDoc: MessageNavDoc,
    view: View
) : LegacyParamArrayBinder<MessageNavDoc, ConversationDetailsNavFragment>(frg, navDoc, view) {

    /**
     * Every lookup runs once at construction, and the fields are non-null types, so a layout
     * missing any of these six ids fails with a NullPointerException here.
     */
    inner class Views(view: View) : LegacyParamArrayBinder.ViewHolder(view) {
        val renameInput: PrireRoEditText = view.findViewById(R.id.rename)
        val addParticipantInput: PrireRoEditText = view.findViewById(R.id.addParticipant)
        val leaveButton: ActionButton = view.findViewById(R.id.leave)
        val membersLabel: TextView = view.findViewById(R.id.membersLabel)
        val membersCount: TextView = view.findViewById(R.id.membersCount)
        val participantsContainer: LinearLayout = view.findViewById(R.id.participantsContainer)
    }

    /**
     * bindViews reports true when the rename text becomes modified and false when it returns to
     * its unmodified state.
     */
    interface FocusListener {
        fun onFocusChanged(focused: Boolean)
    }

    // Schedules an immediate sync when no stored entry exists or the stored one is expired or outdated
    class SyncRunnable(private val synchronizer: Synchronizer) : Runnable {
        override fun run() {
            // Nothing happens when the settings are disabled or a task is already pending.
            if (synchronizer.settings.isEnabled() && synchronizer.pendingTask == null) {
                // The stored entry goes under the key the synchronizer's key factory gives its id.
                val entry = Synchronizer.findEntry(
                    synchronizer.storage(),
                    synchronizer.keys.keyFor(synchronizer.id)
                )
                var needsSync = false
                if (entry != null) {
                    val version = synchronizer.versionSource.currentVersion()
                    // An entry counts as fresh only if now is at most timestamp plus maxAgeMillis
                    // and its version equals the current one. For example, with timestamp 1000 and
                    // maxAgeMillis 500, a check at 1600 is stale even when versions match.
                    if (!(System.currentTimeMillis() <= entry.timestamp + SyncState.Entry.maxAgeMillis
                                && version.equals(entry.version))
                    ) {
                        needsSync = true
                    }
                } else {
                    needsSync = true
                }
                if (needsSync) {
                    // The isScheduled check and schedule happen under the synchronizer's lock, so
                    // two runs that both find a stale entry schedule at most once.
                    synchronized(synchronizer) {
                        if (synchronizer.isScheduled) {
                            return
                        }
                        synchronizer.schedule(0L)
                    }
                }
            }
        }
    }

    val views: Views
    private val contrastHelper = ServiceLocator.contrastModeHelper()
    /**
     * Keyed by pid and filled only by loadParticipants. mutableMapOf keeps insertion order, so
     * rows appear in the order the details supplied them.
     */
    private val participants = mutableMapOf<String, MessageNavDoc.ParticipantDetails>()
    /**
     * Read once when the holder is built; admin checks and the leave action use this value.
     */
    private val currentPid = ServiceLocator.eventRepository().event.pid
    /**
     * Holds the latest search so the next debounced text change can cancel it.
     */
    private var searchJob: Job? = null
    /**
     * Text of the last search that finished. It is null while a search is in flight or after it
     * was cancelled.
     */
    private var lastSearchText: String? = null

    /**
     * Both are assigned in bindViews, which init always calls, so unbind can read textWatcher
     * safely.
     */
    private lateinit var adapter: ArrayAdapter<Recipient>
    private lateinit var textWatcher: TextWatcher

    var focusListener: FocusListener? = null

    init {
        // Must be set before bindViews, which reads every view through it.
        views = Views(view)
        bindViews()
    }

    override fun viewHolder() = views

    /**
     * Runs from init and again for every details emission. Each run replaces the adapter and text
     * watcher and rebuilds the participant rows from the current map.
     */
    fun bindViews() {
        views.renameInput.setHint(translator.translate("conversation_nav.details.rename_hint"))
        val renameLabel = requireFragment().getString(R.string.rename)
        views.renameInput.setContentDescription(renameLabel)
        // Throws if the base binder holds no nav document.
        views.renameInput.setText(navDoc!!.chatName)

        views.renameInput.setTextStateListener(object : PrireRoEditText.TextStateListener {
            override fun onModified() {
                focusListener?.onFocusChanged(true)
            }

            override fun onUnmodified() {
                focusListener?.onFocusChanged(false)
            }
        })

        val context = fragment().requireContext()
        // Only the Dark appearance gets the dark suggestion row; Default and any other appearance
        // use the standard one.
        val layout = if (contrastHelper.appearance == ContrastModeHelper.Appearance.Dark) {
            R.layout.item_participant_suggestion_dark
        } else {
            R.layout.item_participant_suggestion
        }
        // ArrayAdapter fills the R.id.text view in each row with the Recipient's toString().
        adapter = ArrayAdapter(context, layout, R.id.text)
        // For example, with maxUsers null the limit is 20, so the add input is hidden once 20
        // participants are loaded.
        val maxUsers = navDoc.maxUsers ?: 20
        ViewUtils.setVisible(views.addParticipantInput, participants.size < maxUsers)
        // Suggestions open after a single typed character.
        views.addParticipantInput.setThreshold(1)
        views.addParticipantInput.setAdapter(adapter)
        views.addParticipantInput.setHint(translator.translate("conversation_nav.details.add_participants"))
        views.addParticipantInput.setDropDownAnchor(views.addParticipantInput.id)

        views.addParticipantInput.setOnItemClickListener { parent, _, position, _ ->
            onParticipantSelected(this, parent, position)
        }

        // A new search runs only when the text no longer contains the last searched text
        textWatcher = ViewUtils.addDebouncedTextWatcher(views.addParticipantInput.editText, 1000L) {
            // Empty text neither cancels the current search nor starts a new one.
            if (!TextUtils.isEmpty(it)) {
                searchJob?.cancel()
                // For example, after a search for "ann" completes, typing "anna" reuses the
                // adapter's results, while deleting back to "an" searches again.
                if (lastSearchText?.let { text -> it.contains(text) } != true) {
                    // Cleared before launching, so a search cancelled midway leaves no prefix that
                    // would wrongly suppress the next one.
                    lastSearchText = null
                    val lifecycle = fragment().viewLifecycleOwner.lifecycle
                    // Launched in the view lifecycle scope, so the search ends with the fragment's
                    // view and the adapter update runs on the main thread.
                    searchJob = lifecycle.coroutineScope.launch {
                        val recipients = fragment().searchRecipients(it)
                        adapter.clear()
                        adapter.addAll(recipients)
                        lastSearchText = it
                    }
                }
            }
        }

        views.leaveButton.setText(translator.translate("conversation_nav.details.leave_group"))
        views.leaveButton.setOnClickListener { showLeaveDialog(this) }

        views.membersLabel.text = translator.translate("conversation_nav.details.members")
        // Removes the rows from any earlier bind so repeated binds don't duplicate participants.
        views.participantsContainer.removeAllViews()
        views.membersCount.text = participants.size.toString()
        val container = views.participantsContainer
        participants.entries.forEach {
            val pid = it.key
            val participant = it.value
            val name = participant.fullName
            val listItem = ParticipantItemView(views.itemView.context).apply {
                if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    nameView.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground1))
                    descriptionView.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground2))
                }
                setName(name)
                // Null or empty descriptions leave the row's description unset.
                participant.description?.let { description ->
                    if (!TextUtils.isEmpty(description)) {
                        setDescription(description)
                    }
                }
                setOnClickListener { onViewProfile(this@ConversationDetailsHolder, pid) }
            }
            // The color comes from the pid, so a participant keeps the same avatar color across
            // rebinds.
            val avatarColor = AvatarColors.colorFor(pid)
            val initialsDrawable = participants[pid]?.let {
                val firstLetter = it.fullName.substring(0, 1)
                InitialsDrawable.Builder().build(firstLetter, avatarColor)
            }
            // The initials act as a placeholder until ImageLoader loads the participant's image
            // into the same view.
            listItem.avatarView.setImageDrawable(initialsDrawable)
            val imageUrl = participants[pid]!!.imageUrl
            ImageLoader.load(imageUrl, listItem.avatarView)

            listItem.setDividerVisibility(true)

            // A kick menu is added only when the current user is in the admin list and the row is
            // not the current user. The self-check ignores case.
            if (navDoc.adminPidList.contains(currentPid) && !pid.equals(currentPid, ignoreCase = true)) {
                val menu = PopupMenu(views.itemView.context, listItem.overflowAnchor)
                menu.menu.also { menu ->
                    menu.add(
                        Menu.NONE, DETAIL_MENU_ITEM_ID, Menu.NONE,
                        translator.translate("conversation_nav.details.kick_participant")
                    )
                }
                menu.setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        DETAIL_MENU_ITEM_ID -> {
                            // The {0} placeholder in the translated message becomes the
                            // participant's name.
                            val message = translator.translate("conversation_nav.kick_participant_alert.message")
                                .replace("{0}", name)
                            val builder = DialogBuilder(requireFragment().requireContext())
                                .setMessage(message)
                                .setNegativeButton(translator.translate("general.dismiss"), null)
                                .setPositiveButton(translator.translate("conversation_nav.details.remove")) { _, _ ->
                                    onKickParticipant(this, pid)
                                }
                            builder.create().show()
                            // Returning true marks the click as handled; any other item id returns
                            // false.
                            true
                        }
                        else -> false
                    }
                }
                listItem.setOverflowMenu(menu)
            }
            container.addView(listItem)
        }

        // Any non-Default appearance overrides the theme's text colors with the helper's
        // foreground colors.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            views.renameInput.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground1))
            views.renameInput.setHintColor(contrastHelper.getColor(ContrastModeColor.Foreground2))
            views.membersLabel.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground2))
            views.membersCount.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground2))

            views.addParticipantInput.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground2))
        }
    }

    private fun sendParticipantAction(key: String, value: Any) {
        // Throws if the nav document or its participant-interactions script is missing.
        val actions = navDoc!!.actions.participantInteractions!!
        runParticipantScript(actions, key, value)
    }

    fun runParticipantScript(info: AppScriptInfo, key: String, value: Any) {
        val params = hashMapOf<String, Any>(
            "conversation_id" to fragment()!!.conversationId,
            key to value
        )
        try {
            val arrayMap = hashMapOf<String, Any?>()
            info.params?.let { arrayMap.putAll(info.params) }
            // Added after the script's own params, so conversation_id and the action key replace
            // any entries of the same name in info.params.
            arrayMap.putAll(params)

            ServiceLocator.appScriptsExecutor().executeAppScript(info.path, arrayMap)
        } catch (e: IOException) {
            ErrorLogger.log(e)
        }
    }

    override fun unbind() {
        // Listeners are detached before the base unbind so this holder no longer reacts to clicks
        // or typing.
        views.leaveButton.setOnClickListener(null)
        views.addParticipantInput.setOnClickListener(null)
        views.addParticipantInput.editText.removeTextChangedListener(textWatcher)
        super.unbind()
    }

    fun loadParticipants() {
        // The map starts empty on each load. Every emission then adds or replaces entries by pid
        // and rebinds; it never removes them.
        participants.clear()
        val lifecycle = fragment().viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            // If the nav document, its details or the source loader is null, nothing loads. Flow
            // errors are logged and collection stops.
            navDoc?.details?.sourceLoader?.load<MessageNavDoc.ConversationDetails>()
                ?.catch { error -> ErrorLogger.log(error) }
                ?.collect { details ->
                    participants.putAll(details.participants)
                    bindViews()
                }
        }
    }

    companion object {
        /**
         * Item id for the kick entry in each row's overflow menu, matched in its click listener.
         */
        const val DETAIL_MENU_ITEM_ID = 1

        fun onLeaveConfirmed(holder: ConversationDetailsHolder) {
            // The leave action sends the current user's pid as a plain string; add and kick wrap
            // ids in a list.
            holder.sendParticipantAction("leave_conversation", holder.currentPid!!)
        }

        fun onViewProfile(holder: ConversationDetailsHolder, pid: String) {
            holder.sendParticipantAction("view_profile", pid)
        }

        fun onParticipantSelected(holder: ConversationDetailsHolder, view: AdapterView<*>, position: Int) {
            val recipient = view.getItemAtPosition(position) as Recipient
            val participantId = recipient.id
            holder.sendParticipantAction("add_participant", arrayListOf(participantId))
            // Clears the input after the add action is sent, ready for the next search.
            holder.views.addParticipantInput.setText("")
        }

        fun onKickParticipant(holder: ConversationDetailsHolder, pid: String) {
            holder.sendParticipantAction("kick_participant", arrayListOf(pid))
        }

        /**
         * The script runs only from the positive button; dismiss closes the dialog without sending
         * anything.
         */
        fun showLeaveDialog(holder: ConversationDetailsHolder) {
            val title = holder.translator.translate("conversation_nav.leaving_alert.title")
            val message = holder.translator.translate("conversation_nav.leaving_alert.message")
            val builder = DialogBuilder(holder.requireFragment().requireContext())
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(holder.translator.translate("general.dismiss"), null)
                .setPositiveButton(holder.translator.translate("conversation_nav.details.leave")) { _, _ ->
                    onLeaveConfirmed(holder)
                }
            builder.create().show()
        }

        fun noOp() {
        }
    }
}
