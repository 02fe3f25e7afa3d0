package com.prirero.android.fragments.agenda

/** A filter category of the agenda: a filter's title and its choices ([com.prirero.android.models.Filter]). */
typealias FilterCategory = com.prirero.android.models.Filter
