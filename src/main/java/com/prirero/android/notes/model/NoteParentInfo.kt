package com.prirero.android.notes.model

import com.prirero.android.models.AppScriptInfo

/** What a note is linked to (a session): its title and the app scripts that open it. */
data class NoteParentInfo(
    val title: String? = null,
    val actions: List<AppScriptInfo>? = null,
)
