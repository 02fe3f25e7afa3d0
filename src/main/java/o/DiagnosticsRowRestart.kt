/*
 * Runs DiagnosticsScreen.ErrorMessage again for the captured row when its group restarts.
 */
package o

class DiagnosticsRowRestart(
   private val content: DiagnosticsScreen,
   private val row: EntityBuffer,
   private val onAction: TailHandler,
   private val dirty: Int
) : Function2<Composer, Int, Unit> {
   override operator fun invoke(composer: Composer, changed: Int) {
      // The captured dirty flags pass on with bit 0 set; changed is ignored.
      DiagnosticsScreen.ErrorMessage(this.content, this.row, this.onAction, composer, this.dirty or 1)
   }
}
