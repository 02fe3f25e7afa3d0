package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One item of a nav document's toolbar ("toolbar"): a button with a title, an image button, a
 * segmented control of titled elements, or a space (fixed when its width is positive), each with
 * the events a tap fires.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ToolbarItem : Serializable {
    @JsonProperty("type")
    var itemType: ToolbarItemType? = null
    var title: String? = null
    var image: String? = null
    var width: Int = 0
    var events: List<NavEvent> = emptyList()
    var elements: List<SegmentedControlElement> = emptyList()

    enum class ToolbarItemType { Button, ImageButton, SegmentedControl, Space }

    /** One segment of a segmented control. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SegmentedControlElement : Serializable {
        var title: String? = null
        var events: List<NavEvent> = emptyList()
    }
}
