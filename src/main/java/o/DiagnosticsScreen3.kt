/*
 * Shared instance of a one-argument callback that accepts any value and does nothing with it.
 */
package o

class DiagnosticsScreen3 internal constructor() : Function1<Any?, Unit> {
   override operator fun invoke(value: Any?) {
      // No-op callback.
   }

   public companion object {
      @JvmField
      public val instance: DiagnosticsScreen3 = DiagnosticsScreen3()
   }
}
