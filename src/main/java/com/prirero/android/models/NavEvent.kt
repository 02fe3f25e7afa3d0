package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** What a nav document or row does on a gesture (or on a code scanned): its type and the target it opens. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NavEvent(val type: NavEventType = NavEventType.Tap, val target: String? = null) : Serializable {
    enum class NavEventType { Tap, Success, Fail, Scan, LastPageTap }
}
