/*
 * Composable row content that renders the held item's title as text, passing null or zero for
 * every other text argument.
 */
package o

class DiagnosticsKeyTitle(private val item: EntityBuffer.Key) : Function3<ColorScope, Composer, Int, Unit> {
   override operator fun invoke(rowScope: ColorScope, composer: Composer, changed: Int) {
      // Skip when the inputs are unchanged and the composer allows skipping.
      if (((changed and 0x51) xor 0x10) == 0 && composer.isSkipping()) {
         composer.skipToGroupEnd()
      } else {
         // Reached on first composition, or whenever the change bits or the composer rule out
         // skipping, so the title is emitted again from the current item.
         AnimationRunner.text(
            this.item.title,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            null,
            null,
            composer,
            0,
            64,
            65534
         );
      }
   }
}
