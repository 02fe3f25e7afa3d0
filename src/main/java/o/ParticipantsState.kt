package o

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.prirero.android.ui.virtualsessions.model.Participant

/** Who is watching a live stream, as [ParticipantsPanel] lists them. */
class ParticipantsState(val participants: List<Participant>)

/** A participant's id is its pid. */
val Participant.id: String get() = pid

@Composable
fun rememberListState(): LazyListState = rememberLazyListState()

/** One participant's row: the compiled-form [ParticipantViews.ParticipantRow] in this composition. */
@Composable
fun ParticipantRow(participant: Participant, onClick: () -> Unit) =
    ParticipantViews.ParticipantRow(Modifier, participant, { onClick() }, ComposeDragState(currentComposer), 0)
