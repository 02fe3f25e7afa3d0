package com.prirero.android.domain.db.dto

/**
 * A signed-in account kept by the event list: its name (the e-mail for e-mail accounts), how it
 * signed in, its data center, and the tokens and parameters its invitations are read with.
 */
data class DBAccount(
    val accountName: String = "",
    val type: Type = Type.Email,
    val dataCenter: String = "",
    val endpoint: String? = null,
    val params: Map<String, String>? = null,
    val email: String = accountName,
    val userId: String? = null,
    val currentEvent: String? = null,
    val twilioToken: String? = null,
    val accessToken: String? = null,
    val tplToken: String? = null,
    val token: String? = null
) {
    /** The `accounts` row's key: the account's name. */
    val id: String? = accountName

    enum class Type { Email, AccountLogin, ThirdPartyClient }
}
