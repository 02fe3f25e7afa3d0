/*
 * Composable that places the held diagnostics screen inside a surface. The surface body is built
 * as a composable lambda under a fixed numeric key, and that lambda wraps the screen content. When
 * the change bits and the composer allow it, the whole call is skipped.
 */
package o

internal class DiagnosticsSurface(private val content: DiagnosticsScreen) : Function2<Composer, Int, Unit> {
   override operator fun invoke(composer: Composer, changed: Int) {
      // Skip when the inputs are unchanged and the composer allows skipping.
      if (((changed and 0xb) xor 2) == 0 && composer.isSkipping()) {
         composer.skipToGroupEnd()
      } else {
         Surfaces.surface(
            null,
            null,
            0L,
            0L,
            null,
            0.0F,
            ComposableLambdas.composableLambda(composer, -819895465, DiagnosticsSurfaceContent(this.content)) as Function2<Composer, Int, Unit>,
            composer,
            1572864,
            63
         )
      }
   }
}
