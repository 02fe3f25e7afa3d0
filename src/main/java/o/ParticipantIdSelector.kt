/*
 * Uses each participant's pid as its list item key.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Participant

internal val ParticipantIdSelector: (Participant) -> Any? = {
    it.pid
}
