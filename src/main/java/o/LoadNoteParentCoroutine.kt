/*
 * Runs an app script on the executor's dispatcher and decodes its first string output as
 * NoteParentInfo. It stores that info through NoteNavPresenter.storeParentInfo, then shows or
 * removes the parent link in the UI. Nothing happens when the script yields no output.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.notes.model.NoteNavDoc
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

public suspend fun NoteNavPresenter.loadNoteParent(appScriptInfo: AppScriptInfo){
    val executionContext = AppScripts.executor()
    val ref = NoteParentTypeRef()
    NoteParentFlow(executionContext.executeAppScriptFlow(appScriptInfo), ref)
        .flowOn(executionContext.dispatcher)
        .firstOrNull().also {
            it?.also { noteParentInfo ->
                NoteNavPresenter.storeParentInfo(noteParentInfo)
                // A doc that hides the session link has its parent row removed, even though the
                // info was already stored.
                if ((navDoc as NoteNavDoc).hideSessionLink()) {
                    (navUi() as NoteNavUi?)!!.removeNoteParent()
                } else {
                    (navUi() as NoteNavUi?)!!.showNoteParent(
                        noteParentInfo.title,
                        noteParentInfo.actions
                    )
                }
            }
        }
}
