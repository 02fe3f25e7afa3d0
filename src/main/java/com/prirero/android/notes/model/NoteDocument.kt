/*
 * Models a note stored as a PrireRoDocument and mapped to JSON by Jackson, with owner, type, body
 * text, parent document, creation and edit timestamps, and a list of rich-text elements. Several
 * persisted properties are backed by nullable protected fields. Their Jackson getters supply a
 * fallback when the field is null: the owner comes from the current event's user id, the type from
 * NOTE_FP_TYPE, and the timestamps from the current time. The field itself stays unset. Rich-text
 * elements are polymorphic, and their "type" property picks TextNoteElement or ImageNoteElement
 * when reading.
 */
package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonValue
import com.prirero.android.api.PrireRoDocument
import o.EventSession as CurrentEventHolder
import org.joda.time.DateTime
import java.io.Serializable
import java.util.HashMap

open class NoteDocument : PrireRoDocument() {

    companion object {
        /**
         * This is a mutable static that is read on every getFpTypePersistent call, so reassigning
         * it changes the default type of every document whose fpType is still null.
         */
        @JvmField
        var NOTE_FP_TYPE = "note"
        private const val serialVersionUID = 809690689462935876L
    }

    @JvmField
    protected var fpOwner: String? = null
    /**
     * The fallback is computed on each serialization and never stored. An ownerless note
     * serialized under two different current events gets two different fp_owner values, or null
     * when there is no event or user.
     */
    @JsonProperty("fp_owner")
    internal fun getFpOwnerPersistent(): String? {
        return this.fpOwner ?: CurrentEventHolder.getInstance().event?.user?.id
    }
    @JsonProperty("fp_owner")
    internal fun setDocumentOwnerPersistent(fpOwner: String?) {
        this.fpOwner = fpOwner
    }

    @get:JsonProperty("body")
    var content: String? = null

    @JvmField
    protected var fpType: String? = null

    @JsonProperty("fp_type")
    internal fun getFpTypePersistent(): String? {
        return this.fpType ?: NOTE_FP_TYPE
    }

    internal fun setFpTypePersistent(fpType: String?) {
        this.fpType = fpType
    }

    @get:JsonProperty("parent_doc_id")
    var parentDocId: String? = null

    @JvmField
    protected var timestamp: Long? = null
    /**
     * When timestamp is null, each read returns the current time. An unset note serialized twice
     * one second apart yields values 1000 ms apart, and the setter stores the raw value, including
     * null.
     */
    @get:JsonProperty("timestamp")
    var timestampPersistent: Long?
        get() = this.timestamp ?: DateTime.now().millis
        set(timestamp) {
            this.timestamp = timestamp
        }

    @JvmField
    protected var timestampEdited: Long? = null
    /**
     * Like timestampPersistent, this falls back to the current millis when unset, so the
     * serialized edit time is never null.
     */
    @JsonProperty("timestamp_edited")
    internal fun getTimestampEdited(): Long {
        return this.timestampEdited ?: DateTime.now().millis
    }

    @JsonProperty("timestamp_edited")
    fun setTimestampEdited(timestampEdited: Long?) {
        this.timestampEdited = timestampEdited
    }

    @JsonProperty("rich_text_body")
    var noteElements: List<NoteElement>? = null


    @JsonSubTypes(
        JsonSubTypes.Type(name = "text", value = TextNoteElement::class),
        JsonSubTypes.Type(name = "image", value = ImageNoteElement::class))
    /**
     * Because visible is true, the "type" value is also bound to the type field after it has
     * chosen the subclass. For example, {"type":"image"} produces an ImageNoteElement whose type
     * is IMAGE.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME,
        property = "type", visible = true)
    abstract class NoteElement : Serializable {
        @JsonProperty("type")
        var type: Type? = null

        companion object {
            private const val serialVersionUID = -2430624648327160822L
        }

        enum class Type private constructor(private val value: String) {
            TEXT("text"),
            IMAGE("image");

            @JsonValue
            override fun toString(): String {
                return this.value
            }
        }
    }


    class TextNoteElement : NoteElement() {

        @JsonProperty("text")
        var text: String? = null

        companion object {
            private const val serialVersionUID = -1724605849334832075L
        }
    }


    class ImageNoteElement : NoteElement() {

        @JsonProperty("image_data")
        var imageData: HashMap<String, Any?>? = null

        /**
         * This is a primitive with a 0 default, and unlike the document timestamps it has no
         * current-time fallback.
         */
        @JsonProperty("timestamp")
        var timestamp: Long = 0

        @JsonProperty("url")
        var url: String? = null

        companion object {
            private const val serialVersionUID = -863052782545920317L
        }
    }


    /**
     * This prints the raw fields, so an unset owner, type or timestamp shows as null rather than
     * the fallback the JSON getters produce.
     */
    override fun toString(): String {
        return "NoteDocument{" +
                "fpOwner='" + fpOwner + '\'' +
                ", fpType='" + fpType + '\'' +
                ", content='" + content + '\'' +
                ", parentDocId='" + parentDocId + '\'' +
                ", timestamp=" + timestamp +
                ", timestampEdited=" + timestampEdited +
                ", noteElements=" + noteElements +
                ", id='" + id + '\'' +
                ", revision='" + revision + '\'' +
                '}'
    }
}
