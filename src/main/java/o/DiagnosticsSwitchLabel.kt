/*
 * Composable row content that shows a label beside a switch, both taken from the held state. The
 * label is weighted to take the remaining row width and is centre-aligned, and the switch reflects
 * the checked flag.
 */
package o

class DiagnosticsSwitchLabel(private val resources: EntityBuffer.State) : Function3<ColorScope, Composer, Int, Unit> {
   override operator fun invoke(rowScope: ColorScope, composer: Composer, changed: Int) {
      // If the caller has not already recorded whether the row scope changed, the composer is
      // asked; 4 is added if it changed and 2 if not, so the skip check below can see it.
      val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(rowScope)) 4 else 2) else changed
      // Skip when the inputs are unchanged and the composer allows skipping.
      if (((dirty and 0x5b) xor 0x12) == 0 && composer.isSkipping()) {
         composer.skipToGroupEnd()
      } else {
         AnimationRunner.text(
            this.resources.label,
            rowScope.weight(Modifier.defaultModifier, 1.0F, true),
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            TextAlign.box(TextAlign.center()),
            0L,
            0,
            false,
            0,
            null,
            null,
            composer,
            1073741824,
            64,
            65020
         );
         Switches.switchControl(this.resources.checked, null, null, false, null, null, composer, 48, 60);
      }
   }
}
