package com.prirero.android.models.agenda

/** A day of the agenda's day strip: its title, and whether it can be picked. */
data class DayInfo(val title: String?, val isEnabled: Boolean)
