/*
 * Single shared callback that takes a diagnostics key and has no effect when called; the companion
 * field holds the one instance.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

public class DiagnosticsScreen7 internal constructor() : Function1<DiagnosticsKey, Unit> {
   override operator fun invoke(key: DiagnosticsKey) {
      // No-op callback.
   }

   public companion object {
      @JvmField
      public val instance: DiagnosticsScreen7 = DiagnosticsScreen7()
   }
}
