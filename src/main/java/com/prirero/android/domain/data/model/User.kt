package com.prirero.android.domain.data.model

/** The participant who installed an event, as the backend sends it. */
data class User(
    var email: String? = null,
    var doNotTrack: Boolean = false,
    var firstName: String? = null,
    var lastName: String? = null,
    var id: String? = null
)
