package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer

/** A part of the livestream's bottom sheet. */
interface SectionComponent

/** The captions sheet's state: whether captions are on ([playerManager]). */
class BottomSheetState(val playerManager: MutableState<Boolean>)

/** A caption track as the captions sheet lists it: its label and language, and whether it is picked. */
data class SheetItem(val id: String?, val title: String?, val subtitle: String?, val selected: Boolean)

/** A row of the captions sheet: the choice option (o/InstallationTokenListener), checked while selected; a tap on another picks it. */
@Composable
fun SheetItemRow(text: String, selected: Boolean, onClick: () -> Unit) =
    InstallationTokenListener.ChoiceOption(text, selected, onClick, ComposeDragState(currentComposer), 0)

/** The app's theme as the livestream sheet reads it: its translations. */
object AppTheme {
    val localizer: TranslationManager get() = TranslationManager.instance
}
