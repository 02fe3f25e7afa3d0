package o

import android.view.View
import androidx.fragment.app.Fragment
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.notes.model.NoteParentInfo
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The note screen's presenter: it shows the doc's note, saves the written text through the doc's
 * save script (whose answer is the stored note, with its id and revision), hands the delete
 * button the doc's delete script, and shows the note's parent that the parent script answers.
 */
class NoteNavPresenter(private val ui: NoteNavUi, var navDoc: NavDoc?) {
    private var note: NoteDocument = (navDoc as? NoteNavDoc)?.note ?: NoteDocument()
    val deleteState = MutableLiveResult<Int>()

    fun navUi(): Fragment? = ui

    /** The note the screen shows. */
    fun setNavDoc(note: NoteDocument) {
        this.note = note
    }

    fun refresh() = ui.showNote(note.content)

    fun start(scope: CoroutineScope) {
        refresh()
        if ((navDoc as? NoteNavDoc)?.sourceLoader != null) scope.launch { loadNoteDocument() }
        (navDoc as? NoteNavDoc)?.parentScript?.let { scope.launch { loadNoteParent(it) } }
    }

    fun save(text: String) {
        note.content = text
        note.setTimestampEdited(System.currentTimeMillis())
        val script = (navDoc as? NoteNavDoc)?.saveScript ?: return
        val mapper = ObjectMapperFactory.getObjectMapper()
        val params = HashMap(script.params).apply { put("note", mapper.convertValue(note, Map::class.java)) }
        provideAppScriptsExecutor().executeAppScript(AppScriptInfo(script.jsPath, params), object : AppScriptsExecutor.Callback {
            override fun onError(error: Throwable) = Logger.error(error, "Unable to save note")

            override fun onSuccess(answer: String) {
                val stored = mapper.readValue(answer, NoteDocument::class.java)
                note.id = stored.id
                note.revision = stored.revision
            }
        })
    }

    fun deleteListener(view: View): View.OnClickListener =
        DeleteNoteClickListener(NoteDeleteController((navDoc as? NoteNavDoc)?.deleteScript, deleteState, view))

    companion object {
        /** The parent of the note shown last. */
        @JvmStatic
        var parentInfo: NoteParentInfo? = null
            private set

        @JvmStatic
        fun storeParentInfo(info: NoteParentInfo) {
            parentInfo = info
        }
    }
}
