package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import common.RowRenderer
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

    @JvmField var enableVideoCalls: Boolean = false

    /** Where the conversation's posts come from. */
    @JsonProperty("ds")
    @JvmField var dataSource: DataSource? = null

    /** Where the conversation's details (its participants) come from. */
    @JvmField var details: Details? = null

    @JsonProperty("actions")
    @JvmField var actions: Actions = Actions()

    override val sourceLoader: SourceLoader?
        @JsonIgnore get() = dataSource?.let { SourceLoader.forDataSource(it, id) }

    /** Works out a post's row, each field from the doc's template of that name. */
    val rowInfoCalculator: RowRenderer<ConversationRowInfo>?
        @JsonIgnore @JvmName("conversationRowInfoCalculator") get() = object : ConversationRowInfoCalculator() {
            init {
                mustacheTemplates = this@MessageNavDoc.mustacheTemplates
            }
        }

    /**
     * The scripts the conversation runs: sending a message, marking one read, renaming the chat,
     * the participants' actions (the details screen) and what follows a new message.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Actions : Serializable {
        @JvmField var sendButton: AppScriptInfo = AppScriptInfo()
        @JvmField var markMessageAsRead: AppScriptInfo = AppScriptInfo()
        @JvmField var renameChatRoom: AppScriptInfo? = null
        @JvmField var participantInteractions: AppScriptInfo? = null
        /** Run once a new message is sent (the new-message screen then stays open). */
        @JvmField var onMessageSent: AppScriptInfo? = null
    }

    /** The details' data source. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Details : Serializable {
        @JsonProperty("ds")
        @JvmField var dataSource: DataSource? = null

        val sourceLoader: SourceLoader?
            @JsonIgnore get() = dataSource?.let { SourceLoader.forDataSource(it) }
    }

    /** A conversation as loaded from its data source: its participants by pid. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ConversationDetails(val participants: Map<String, ParticipantDetails> = emptyMap()) : Serializable

    /** A participant of a conversation. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ParticipantDetails(
        val id: String = "",
        val fullName: String = "",
        val description: String? = null,
        val imageUrl: String? = null
    ) : Serializable
}
