package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.navdoc.RowNavDoc

/** A row of the side menu (an enum nav's element), which may also stand in the bottom nav bar. */
@JsonIgnoreProperties(ignoreUnknown = true)
open class SpotManRowNavDoc : RowNavDoc() {
    /** The row is one of the nav bar's items, so the menu leaves it out. */
    @JsonProperty("in_nav_bar")
    var isInNavBar: Boolean = false
}
