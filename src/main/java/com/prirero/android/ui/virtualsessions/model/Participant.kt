/*
 * A session participant with a required pid; the other display fields may be null.
 */
package com.prirero.android.ui.virtualsessions.model

data class Participant(
    val pid: String,
    val picture: String?,
    val participant: String?,
    val subtitle: String?
)
