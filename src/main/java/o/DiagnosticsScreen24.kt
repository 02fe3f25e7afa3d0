package o

class DiagnosticsScreen24(
   private val `$content`: DiagnosticsScreen,
   private val `$this_ErrorMessage`: EntityBuffer,
   private val `$onAction`: TailHandler,
   private val `$$dirty`: Int
) : Function2<Composer, Int, Unit> {
   override operator fun invoke(composer: Composer, `$changed`: Int) {
      // Restarts ErrorMessage with the captured dirty flags, always setting the lowest bit.
      DiagnosticsScreen.ErrorMessage(this.`$content`, this.`$this_ErrorMessage`, this.`$onAction`, composer, this.`$$dirty` or 1)
   }
}
