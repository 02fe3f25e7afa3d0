package com.prirero.android.activation.data

/** What an e-mail's PIN check sends: the digits typed, the token the e-mail came with, the form's values. */
data class EmailPinRequestData(
    val pinDigits: String,
    val temporaryPinToken: String,
    val formValues: Map<String, Any?>
)
