/*
 * Shows a centered placeholder message when the state has no participants, otherwise a scrollable
 * lazy list with one row per participant. Clicking a row reports that participant's id through
 * onSelect.
 */
package o

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun ParticipantsPanel(
    modifier: androidx.compose.ui.Modifier,
    state: ParticipantsState,
    onSelect: (String) -> Unit,
) {
    val strings = LocalStrings.current
    val palette = LocalColorPalette.current
    val listState = rememberListState()

    Box(modifier = modifier) {
        // With zero participants the placeholder text fills the box inside 32dp padding, so the
        // list is never built for an empty list.
        if (state.participants.isEmpty()) {
            Text(
                strings.getString("live-stream.who_is_watching.empty"),
                modifier = androidx.compose.ui.Modifier.fillMaxSize().padding(32.dp),
                color = palette.colors[0].color,
                textAlign = TextAlign.Center,
            )
        } else {
            LazyColumn(modifier = androidx.compose.ui.Modifier.fillMaxSize(), state = listState) {
                // Keying rows by id keeps each row tied to its participant when the list reorders
                // or changes; Compose rejects duplicate keys, so ids must be unique.
                items(state.participants, key = { participant -> participant.id }) { participant ->
                    ParticipantRow(
                        participant,
                        onClick = { onSelect(participant.id) }
                    )
                }
            }
        }
    }
}
