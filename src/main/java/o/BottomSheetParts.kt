package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A part of the livestream's bottom sheet. */
interface SectionComponent

/** The captions sheet's state: whether captions are on ([playerManager]). */
class BottomSheetState(val playerManager: MutableState<Boolean>)

/** A caption track as the captions sheet lists it: its label and language, and whether it is picked. */
data class SheetItem(val id: String?, val title: String?, val subtitle: String?, val selected: Boolean)

/** A row of the captions sheet: its text, marked while selected; a tap picks it. */
@Composable
fun SheetItemRow(text: String, selected: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(text)
    }
}

/** The app's theme as the livestream sheet reads it: its translations. */
object AppTheme {
    val localizer: TranslationManager get() = TranslationManager.instance
}
