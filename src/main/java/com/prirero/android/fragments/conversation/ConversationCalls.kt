package com.prirero.android.fragments.conversation

import androidx.lifecycle.LiveData
import o.ConversationViewModel

// The conversation screen's names for its view model's members.

/** A message as it goes out: shown before its send script runs. */
@Suppress("UNCHECKED_CAST")
val ConversationViewModel.dispatchedMessages: LiveData<Map<String, Any>>
    get() = messages as LiveData<Map<String, Any>>

/** The send script's answer: the conversation has new messages to load. */
val ConversationViewModel.incomingMessages: LiveData<Map<String, Any?>>
    get() = sentMessages

/** A request to join the conversation's call (the join button of a call row). */
val ConversationViewModel.videoCallRequests: LiveData<Void>
    get() = voidDelegate

val ConversationViewModel.repository
    get() = config

/** The conversation's call session. */
val ConversationViewModel.callId: String?
    get() = sessionId

/** An opened conversation reads whether its call is live. */
fun ConversationViewModel.onConversationOpened() = loadLiveStatus()

/** A call started or stopped: its live status is read again, then [function] runs. */
fun ConversationViewModel.handleCallEvent(function: () -> Unit) = loadLiveStatus(function)

/** The typed text of a details field (its edit text's). */
val com.prirero.android.ui.views.PrireRoEditText.text: android.text.Editable
    get() = editText.text
