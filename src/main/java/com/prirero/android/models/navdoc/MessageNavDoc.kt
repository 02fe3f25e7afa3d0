package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import java.io.Serializable

/** A conversation screen: the chat's name, its participants' limits and the conversation's details. */
@JsonIgnoreProperties(ignoreUnknown = true)
open class MessageNavDoc : NavDoc() {
    @JvmField var chatName: String? = null
    @JvmField var message: String? = null
    @JvmField var maxUsers: Int? = null
    @JvmField var adminPidList: List<String> = emptyList()
    @JvmField var recipients: List<Map<String, Any?>>? = null
    @set:JsonProperty("mustacheTemplates")
    override var mustacheTemplates: Map<String, Any?> = emptyMap()

    @JsonProperty("actions")
    @JvmField var actions: Actions = Actions()

    /** The scripts the conversation runs: sending a message. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Actions : Serializable {
        @JsonProperty("send_button")
        @JvmField var sendButton: AppScriptInfo = AppScriptInfo()
    }

    /** A conversation as loaded from its data source: its participants. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ConversationDetails(val participants: List<ParticipantDetails> = emptyList()) : Serializable

    /** A participant of a conversation. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ParticipantDetails(
        val id: String = "",
        val fullName: String? = null,
        val description: String? = null,
        val imageUrl: String? = null
    ) : Serializable
}
