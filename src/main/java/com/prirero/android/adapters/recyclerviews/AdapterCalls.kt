package com.prirero.android.adapters.recyclerviews

import com.prirero.android.domain.data.model.PrireRoEvent
import common.ApiClient
import common.ServiceLocator
import o.ConversationViewModel
import o.LiveEvent
import o.Translator

// The conversation adapter's names for its view model's and translations' members.

/** A call row's join button shows while the conversation's call is live. */
val ConversationViewModel.canJoinCall: Boolean
    get() = isLive

/** The join button's request, which the screen answers by opening the call. */
val ConversationViewModel.joinCallEvent: LiveEvent<Void>
    get() = voidDelegate

fun LiveEvent<Void>.trigger() = postValue(null)

/** The translation of [key]. */
fun Translator.lookup(key: String): String = translate(key)

/** The open event's session, as the adapter reads it: whether an event is set, and the event. */
class SessionState(private val client: ApiClient = ApiClient.shared) {
    val isEventInitialized: Boolean
        get() = client.hasEvent()

    val event: PrireRoEvent
        get() = client.event
}

fun ServiceLocator.sessionState(): SessionState = SessionState()
