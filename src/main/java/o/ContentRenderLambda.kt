/*
 * Compose-style content lambda that takes a scope, a Dp, a composer and a change bitmask. For each
 * of the first two inputs whose bits the caller left unset, it asks the composer whether that
 * input changed. It then either skips the group or renders ScopeContent with the Dp value and the
 * current theme colour.
 */
package o

import androidx.compose.ui.unit.Dp as DpFactory
import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Lambda

object ContentRenderLambda :
  Lambda<Unit>(4),
  Function4<ContentScope, DpFactory, ComposeDragState, Int, Unit> {

  override fun invoke(
    updated: ContentScope,
    dp: DpFactory,
    composer: ComposeDragState,
    intValue: Int,
  ) {
    var modifier: DpFactory = dp
    var changed: Int = intValue

    // Bits 0x0E describe the first input: 4 means it changed, 2 means it stayed the same, and 0
    // means the caller didn't know, so the composer is asked.
    if (changed and 0x0E == 0) {
      changed = changed or (if (composer.changedValue(updated)) 4 else 2)
    }

    // The same check for the second input in bits 0x70, where 32 means changed and 16 means
    // unchanged.
    if (changed and 0x70 == 0) {
      changed = changed or (if (composer.changedFloat(modifier.value)) 32 else 16)
    }

    // Nothing changed since the last pass: skip the rest of the group
    if ((changed and 0x2DB xor 0x92 == 0) && composer.isSkipping()) {
      composer.skipToGroupEnd()
    } else {
      // Only the two input slots of the change mask are passed on; the theme colour is packed into
      // the upper 32 bits the same way as in ColorPalette.
      ScopeContent.render(
        updated,
        modifier.value,
        null,
        false,
        false,
        false,
        0L,
        ColorMath.fromBits(
          Themer.themeColor().toULong() shl 32
        ),
        null,
        0.0f,
        false,
        0.0f,
        composer,
        changed and 0x0E or (changed and 0x70),
        0,
        3964,
      )
    }
  }
}
