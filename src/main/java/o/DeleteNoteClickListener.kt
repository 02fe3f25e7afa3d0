package o

import android.view.View
import java.io.IOException

class DeleteNoteClickListener internal constructor(private val controller: NoteDeleteController) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            // A script failure returns early, so the state is not updated and the view stays
            // visible.
            controller.deleteScript?.let { provideAppScriptsExecutor().executeAppScript(it) }
        } catch (e: Throwable) {
            IOException("Unable to delete note: js is failed.", e).printStackTrace()
            return
        }
        controller.deleteState.update(4)
        // Hides the view 500 ms after the state changes to 4.
        controller.view.postDelayed(NoteViewRunnable(controller), 500L)
    }
}
