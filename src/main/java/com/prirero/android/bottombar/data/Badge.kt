package com.prirero.android.bottombar.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A bottom-bar item's badge as its data source gives it: the count, and whether 0 still shows. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Badge(val badge: Int = 0, val displayEmptyBadge: Boolean = false)
