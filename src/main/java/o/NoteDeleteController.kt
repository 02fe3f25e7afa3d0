package o

import android.view.View
import com.prirero.android.models.AppScriptInfo

/** What a note's delete button works on: the delete script, the note's delete state and its view. */
class NoteDeleteController(
    val deleteScript: AppScriptInfo?,
    val deleteState: MutableLiveResult<Int>,
    val view: View
)
