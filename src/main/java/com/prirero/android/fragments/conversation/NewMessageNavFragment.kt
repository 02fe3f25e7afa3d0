/*
 * Runs a new-message screen where the user picks recipients from server search suggestions and
 * sends a message through a view model. onCreateView builds the suggestion adapter and the view.
 * It also attaches a text watcher on the recipient search field that calls performSearchOnServer,
 * and it wires the composer's send action to viewModel.send with the map from getAllParticipants.
 * subscribe routes the view model's errors, dispatching and dispatched signals to the view,
 * onMessageDispatching and onMessageDispatched. The search coroutine and isOldSearch share
 * recipientAdapter and lastServerSearch, and onDestroyView detaches what onCreateView attached.
 */
package com.prirero.android.fragments.conversation

import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.domain.data.model.User
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import core.ExceptionLogger
import core.Injector
import core.KeyboardUtils
import core.MainApplication
import core.MessageComposerView
import core.NewMessageNavView
import core.NewMessageViewModel
import core.TextWatcherUtils
import java.io.IOException
import java.util.LinkedHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull
import o.NewMessageFilterListener

open class NewMessageNavFragment : NavFragment<MessageNavDoc, NewMessageNavView>() {

    /**
     * The factory reads navDoc when the view model is first used, so navDoc must be set by then,
     * and the cast throws if it is not a MessageNavDoc.
     */
    private val viewModel: NewMessageViewModel by viewModels {
        NewMessageViewModel.Factory(navDoc as MessageNavDoc)
    }

    /**
     * Assigned in onCreateView and removed in onDestroyView, so onDestroyView throws if
     * onCreateView did not get this far.
     */
    private lateinit var paxTextWatcher: TextWatcher
    /**
     * The search coroutine currently running, cancelled before each new search starts.
     */
    private var currentTask: Job? = null
    /**
     * The term whose results last arrived; null before any response and reset to null when a new
     * request starts, so isOldSearch returns false in the meantime.
     */
    private var lastServerSearch: String? = null
    private var recipientAdapter: ArrayAdapter<Recipient>? = null
    private val contrastModeHelper = Injector.getContrastModeHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView: View = inflateFragmentView(inflater, container, R.layout.compose_new_fragment)

        // Dark rows are used only when the appearance is Dark; each row's text goes into
        // R.id.text.
        val adaptor = ArrayAdapter<Recipient>(
                requireActivity(),
                if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark)
                    R.layout.list_drop_down_item_dark
                else
                    R.layout.list_drop_down_item,
                R.id.text)

        // Kept in a field so the search coroutine clears and fills the same adapter that the view
        // and the recipient field display.
        recipientAdapter = adaptor
        navView = NewMessageNavView(this, navDoc, fragmentView)
        navView.adapter = adaptor
        navView.binding.recipientField.setAdapter(adaptor)
        navView.setup()
        // Empty input starts no search here, and performSearchOnServer checks for it again.
        paxTextWatcher = TextWatcherUtils.addDebouncedTextWatcher(
                navView.binding.recipientField.searchField as EditText,
                SEARCH_DELAY_MILLIS
        ) { currentInput ->
            if (!TextUtils.isEmpty(currentInput)) {
                performSearchOnServer(currentInput)
            }
        }

        navView.binding.messageComposer.setListener(object : MessageComposerView.Listener {
            // The checks run in order, recipients first and then text; each failure shows a long
            // toast with a string looked up by key and returns without sending.
            override fun onSend() {
                val recipients = navView.recipients
                if (recipients.isEmpty()) {
                    val msg = navView.getString("please_add_recipients")
                    Toast.makeText(MainApplication.context.applicationContext, msg, Toast.LENGTH_LONG).show()
                    return
                }

                val messageText: String = getNavView()!!.binding.messageComposer.editText.text.toString()
                if (TextUtils.isEmpty(messageText)) {
                    val errMsg = navView.getString("no_message_text")
                    Toast.makeText(MainApplication.context.applicationContext, errMsg, Toast.LENGTH_LONG).show()
                    return
                }

                // The participants map puts the sender first, followed by the chosen recipients.
                viewModel.send(
                    message = navView.binding.messageComposer.editText.text.toString(),
                    participants = getAllParticipants()
                )
            }
        })

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again on each onCreateView.
        subscribe()

        return navView.rootView
    }

    private fun subscribe() {
        viewModel.errors.observe(viewLifecycleOwner) {
            navView.showError(it)
        }
        viewModel.dispatching.observe(viewLifecycleOwner) {
            onMessageDispatching()
        }
        viewModel.dispatched.observe(viewLifecycleOwner) {
            onMessageDispatched()
        }
    }

    override fun onResume() {
        super.onResume()
        // With no recipients and no message yet, or while a search is typed, the keyboard should pop up in the recipient field
        if ((navView.recipients.isEmpty()
                    && navView.binding.messageComposer.editText.text.toString().isEmpty())
                || navView.binding.recipientField.searchField.text.toString().isNotEmpty()) {
            KeyboardUtils.showKeyboard(navView.fragment.activity, navView.binding.recipientField)
        } else { // Otherwise, it should pop up in the message field
            KeyboardUtils.showKeyboard(navView.fragment.activity, navView.binding.messageComposer)
        }
    }

    override fun onReloadTriggered() {
        // Do nothing
    }

    fun getPreviousMessageId(): String {
        return PREVIOUS_OF_1ST_MESSAGE
    }

    /**
     * A LinkedHashMap keeps insertion order, so the current user comes first and the recipients
     * follow in list order. With pid "a" and recipients b and c, the result is {a, b, c}. A
     * recipient whose id is "a" replaces the user's name but keeps the first position. Throws if
     * there is no current event, pid or user.
     */
    fun getAllParticipants(): Map<String, String> {
        val recipients = navView.recipients
        val result: MutableMap<String, String> = LinkedHashMap()
        val currentId: String = Injector.getEventHolder().currentEvent!!.pid!!
        val user: User = Injector.getEventHolder().currentEvent!!.user!!

        // The User is turned into a plain map so it can go through the same Recipient constructor
        // and templates as search results.
        val userMap: Map<String, String> = ObjectMapperFactory.getObjectMapper().convertValue(
            user,
            Map::class.java
        ) as Map<String, String>

        val currentUser = Recipient(userMap, (navView.navDoc as MessageNavDoc).mustacheTemplates)
        // senderName is preferred; name is used when senderName is null or empty.
        result[currentId] = if (!TextUtils.isEmpty(currentUser.senderName)) currentUser.senderName else currentUser.name

        for (recipient in recipients) {
            result[recipient.id] = recipient.name
        }

        return result
    }

    /**
     * Disables the recipient field while sending; an indefinite snackbar stays until it is
     * dismissed.
     */
    fun onMessageDispatching() {
        KeyboardUtils.hideKeyboard(activity)

        val sendingMessage = navView.getString("sending_message")
        navView.binding.recipientField.isEnabled = false
        navView.showSnackbar(sendingMessage, Snackbar.LENGTH_INDEFINITE)
    }

    /**
     * Resets the composer, recipients, chips and field text, and re-enables the field that
     * onMessageDispatching disabled.
     */
    fun onMessageDispatched() {
        getNavView()!!.binding.messageComposer.setText("")
        navView.recipients.clear()
        navView.binding.recipientField.setText("")
        navView.binding.recipientField.isEnabled = true
        navView.binding.recipientField.chips.removeAllViews()
        KeyboardUtils.showKeyboard(navView.fragment.activity, navView.binding.recipientField)

        val messageSent = navView.getString("message_sent")
        navView.showSnackbar(messageSent, Snackbar.LENGTH_SHORT)

        // When the nav doc defines onMessageSent, that script runs and the screen stays open.
        // Otherwise the screen is popped. An IOException is only logged, and the screen stays
        // open.
        val internalFlow = if ((navDoc as MessageNavDoc).actions.onMessageSent != null) {
            (navDoc as MessageNavDoc).actions.onMessageSent
        } else {
            null
        }

        if (internalFlow != null) {
            try {
                Injector.getAppScriptsExecutor().executeAppScript(internalFlow)
            } catch (e: IOException) {
                ExceptionLogger.log(e)
            }
        } else {
            closeFragment()
        }
    }

    private fun closeFragment() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    // A search that extends the last server search needs no new request
    fun isOldSearch(newSearch: String?): Boolean {
        // With lastServerSearch "jo", "john" gives true and "j" gives false. The match can be
        // anywhere in the string, so "ajo" also gives true. Null on either side gives false.
        return if (newSearch == null || lastServerSearch == null) {
            false
        } else newSearch.contains(lastServerSearch.orEmpty())
    }

    /**
     * The previous task is cancelled before the isOldSearch check, so a narrower search also stops
     * a pending request. It then returns without a new request.
     */
    fun performSearchOnServer(search: String?) {
        if (TextUtils.isEmpty(search)) {
            return
        }
        val task: Job? = currentTask
        task?.cancel()
        if (isOldSearch(search)) {
            return
        }
        lastServerSearch = null
        // Re-enabled below only when a result list arrives.
        navView.binding.recipientField.isEnabled = false

        // launchWhenStarted suspends the block while the view lifecycle is below STARTED, and the
        // scope is cancelled when the view is destroyed.
        currentTask = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val params = mapOf("searchTerm" to (search ?: ""))
            val info = AppScriptInfo("chats/participants_search", params)

            // onEach runs for each emitted value before singleOrNull sees it. singleOrNull yields
            // the only value, or null when the flow emits none or more than one.
            val possibleFlowResult: List<Map<String, Any>>? = Injector.getAppScriptsExecutor()
                .executeAppScriptFlow<List<Map<String, Any>>>(info)
                .onEach {
                    // Drop the previous suggestions once the server has answered
                    recipientAdapter?.clear()
                    // Recorded on response so that later searches containing this term skip the
                    // server.
                    lastServerSearch = search
                }
                .singleOrNull()

            possibleFlowResult?.let { flowResult ->
                for (recipientObj in flowResult) {
                    // Each result map becomes a Recipient, and ids already chosen are left out of
                    // the suggestions.
                    val currRecipient = Recipient(recipientObj, (navDoc as MessageNavDoc).mustacheTemplates)
                    val isUserInList = navView.recipientIds.contains(currRecipient.id)
                    if (!isUserInList) {
                        recipientAdapter?.add(currRecipient)
                    }
                }

                recipientAdapter?.notifyDataSetChanged()
                // Filtering with a null constraint passes the listener this fragment.
                recipientAdapter?.filter?.filter(null, NewMessageFilterListener(this@NewMessageNavFragment))
                navView.binding.recipientField.isEnabled = true
            }
        }
    }

    /** The suggestions are filtered: they drop down (o.NewMessageFilterListener). */
    fun onLocalFilterComplete() {
        // Opens the suggestion dropdown under the search field.
        navView.binding.recipientField.searchField.showDropDown()
    }

    companion object {
        /**
         * Passed to the text watcher as its delay in milliseconds.
         */
        protected const val SEARCH_DELAY_MILLIS = 1000L

        /** Previous message id reported for the first message. */
        private var PREVIOUS_OF_1ST_MESSAGE: String = "root"
        private val mApp = MainApplication.getInstance()
    }

    override fun onDestroyView() {
        // Both are detached before super so the composer and search field no longer call into this
        // fragment after its view is gone.
        navView.binding.messageComposer.setListener(null)
        navView.binding.recipientField.searchField.removeTextChangedListener(paxTextWatcher)
        super.onDestroyView()
    }
}
