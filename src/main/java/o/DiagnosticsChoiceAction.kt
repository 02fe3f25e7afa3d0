/*
 * Sends a chosen name to onAction as a LongString with errorMessage's stream().
 */
package o

class DiagnosticsChoiceAction(private val onAction: TailHandler, private val errorMessage: EntityBuffer) : Function1<String, Unit> {
   override operator fun invoke(name: String) {
      this.onAction.handle(LongString(this.errorMessage.stream(), name) as JsonWriter)
   }
}
