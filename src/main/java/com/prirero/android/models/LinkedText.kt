/*
 * A text fragment that can become a clickable link, holding a label, untyped metadata, a start
 * index and an icon URL, all mapped from JSON. applyStyle makes a label-length range of a
 * Spannable bold and attaches a LinkedTextSpan that carries an optional action. On a click, the
 * span copies the action's params, adds the label under "text", stores the copy back and passes
 * the action to the app script executor. equals, hashCode and toString are written out by hand
 * over the same four properties.
 */
package com.prirero.android.models

import android.graphics.Typeface
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.fasterxml.jackson.annotation.JsonProperty
import common.AppLog
import common.ServiceLocator as AppServices
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import java.util.Objects

data class LinkedText(
    @JsonProperty("text")
    var label: String = "",

    @JsonProperty("metadata")
    var metadata: Any?,

    @JsonProperty("index")
    var startIndex: Int = 0,

    @JsonProperty("icon_url")
    var iconUrl: String = ""
) : Serializable {

    /**
     * metadata has no default, so every constructor must supply it. These secondary constructors
     * fill the missing values with an empty label, index 0 and an empty icon URL.
     */
    constructor(@JsonProperty("metadata") metadata: Any?) : this("", metadata, 0, "")
    constructor(
        @JsonProperty("text") label: String,
        @JsonProperty("metadata") metadata: Any?
    ) : this(label, metadata, 0, "")
    constructor(
        @JsonProperty("text") label: String,
        @JsonProperty("metadata") metadata: Any?,
        @JsonProperty("index") startIndex: Int
    ) : this(label, metadata, startIndex, "")

    /**
     * Both spans run from startIndex to startIndex + label.length with the end excluded, and the
     * range must lie inside the Spannable. For example, label "Help" at 5 covers 5 to 9. Here the
     * startIndex parameter shadows the property. EXCLUSIVE_EXCLUSIVE means text inserted at either
     * edge stays outside the link.
     */
    fun applyStyle(targetSpannable: Spannable, startIndex: Int, action: AppScriptInfo?) {
        val styleSpan = StyleSpan(Typeface.BOLD)
        val linkSpan = LinkedTextSpan(this)
        // With a null action the span is still clickable, but onClick does nothing.
        linkSpan.action = action
        targetSpannable.setSpan(linkSpan, startIndex, startIndex + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        targetSpannable.setSpan(styleSpan, startIndex, startIndex + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    class LinkedTextSpan(val linkedText: LinkedText) : ClickableSpan() {
        var action: AppScriptInfo? = null

        override fun onClick(view: View) {
            val appScrip = action
            if (appScrip != null) {
                try {
                    // The label is added to a copy of the params, and the copy then replaces the
                    // action's params. An IOException from these steps is logged and not rethrown.
                    val th = appScrip.cloneParams()
                    th.put("text", linkedText.label)
                    appScrip.setParams(th)
                    AppServices.getAppScriptsExecutor().executeAppScript(appScrip)
                } catch (e: IOException) {
                    AppLog.error(e)
                }

            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The base class applies link colour and an underline; removing the underline leaves
            // the bold StyleSpan as the visible marker.
            ds.isUnderlineText = false
        }
    }

    /**
     * Compares startIndex, iconUrl, label and metadata, with metadata compared through its own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass)
            return false
        val that = other as LinkedText
        if (startIndex != that.startIndex)
            return false
        if (!Objects.equals(iconUrl, that.iconUrl))
            return false
        return if (!Objects.equals(label, that.label)) false else Objects.equals(metadata, that.metadata)

    }

    override fun hashCode(): Int {
        // Hashes the same four properties that equals compares, so objects that are equal get
        // equal hash codes.
        return Arrays.hashCode(arrayOf(startIndex, iconUrl, label, metadata))
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("LinkedText{")
        sb.append("iconUrl='").append(iconUrl).append('\'')
        sb.append(", label='").append(label).append('\'')
        sb.append(", metadata=").append(metadata)
        sb.append(", startIndex=").append(startIndex)
        sb.append('}')
        return sb.toString()
    }

    companion object {
        /**
         * Fixed serial version for Java serialization. Writing succeeds only when metadata is
         * itself serializable, because a non-serializable value makes serialization fail.
         */
        private const val serialVersionUID = 5677583653529076755L
    }
}
