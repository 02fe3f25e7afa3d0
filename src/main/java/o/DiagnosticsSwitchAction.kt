/*
 * Sends a toggled switch value to onAction as a CharacterEscape with errorMessage's stream().
 */
package o

class DiagnosticsSwitchAction(private val onAction: TailHandler, private val errorMessage: EntityBuffer) : Function1<Boolean, Unit> {
   override operator fun invoke(value: Boolean) {
      this.onAction.handle(CharacterEscape(this.errorMessage.stream(), value) as JsonWriter)
   }
}
