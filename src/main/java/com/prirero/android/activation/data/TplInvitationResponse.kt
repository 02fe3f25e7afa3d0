package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.InvitationResponse

/** A third-party login's answer: the account it signed in, with the account's invitations. */
@JsonIgnoreProperties(ignoreUnknown = true)
class TplInvitationResponse : InvitationResponse() {
    @JsonProperty("account_name")
    var accountName: String = ""
}
