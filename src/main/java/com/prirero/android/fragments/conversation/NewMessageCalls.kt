package com.prirero.android.fragments.conversation

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.models.Recipient
import com.prirero.android.ui.views.PrireRoEditText
import o.MessageInputView
import o.NewMessageNavView

// The new-message screen's names for its view's members.

/** The suggestions offered in the recipient field. */
var NewMessageNavView.adapter: ArrayAdapter<Recipient>
    get() = recipientAdapter
    set(value) {
        recipientAdapter = value
    }

val NewMessageNavView.binding: NewMessageNavView.Views get() = views

val NewMessageNavView.Views.messageComposer: MessageInputView get() = messageField

/** The recipient field's typed search. */
val PrireRoEditText.searchField: AutoCompleteTextView get() = editText

/** The recipient field's chips. */
val PrireRoEditText.chips: LinearLayout get() = container

val NewMessageNavView.recipientIds: Set<String> get() = recipientIds()

fun NewMessageNavView.setup() = setupViews()

/** A text of the screen's nav type, translated. */
fun NewMessageNavView.getString(key: String): String = translate(key)

fun NewMessageNavView.showError(e: Throwable) = onStartConversationFailed(e)

fun NewMessageNavView.showSnackbar(message: String, duration: Int) = Snackbar.make(rootView, message, duration).show()
