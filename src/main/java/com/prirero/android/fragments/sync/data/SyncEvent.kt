package com.prirero.android.fragments.sync.data

import com.prirero.android.models.navdoc.NavDoc

/** What the sync's view model (o.ActivationViewModel) tells the sync screen as an activation goes on. */
sealed class SyncEvent

/** A valid code's activation starts. */
class StartActivationSync : SyncEvent()

/** The event of the code is being loaded. */
class EventLoadingSync : SyncEvent()

/** The activation failed: its error code, the text key of its message, and whether it is an assistance case. */
class ErrorSync(val code: Int, val messageKey: String, val isAssistance: Boolean) : SyncEvent()

/** The event is loaded: the navigation document it opens on. */
class LoadingCompleteSync(val navDoc: NavDoc) : SyncEvent()
