/*
 * Hides the controller's view; it is posted with a delay after a note is deleted.
 */
package o

class NoteViewRunnable internal constructor(private val controller: NoteDeleteController) : Runnable {
    override fun run() {
        ViewUtils.hide(controller.view)
    }
}
