package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A sign-in's or invitation's answer: its token, or the error that refused it. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DsInvitationTokenResponse(
    @JsonProperty("token")
    var token: String = "",

    @JsonProperty("error")
    var error: String? = null
)

/** Whether an account exists for an e-mail. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DsPrireRoAccountExistsResponse(
    @JsonProperty("exists")
    var exists: Boolean = false
)

/** A sign-up's answer. Absent fields keep their defaults, so a missing "ok" reads as false. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DsAccountLoginSignUpResponse(
    @JsonProperty("ok")
    var ok: Boolean = false,

    @JsonProperty("error")
    var error: String? = null
)
