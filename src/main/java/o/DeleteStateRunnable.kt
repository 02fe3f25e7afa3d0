/*
 * Moves the delete state to 3 unless it already holds that value.
 */
package o

internal class DeleteStateRunnable(private val controller: NoteDeleteController) : Runnable {
    override fun run() {
        if (controller.deleteState.value != 3) {
            controller.deleteState.update(3)
        }
    }
}
