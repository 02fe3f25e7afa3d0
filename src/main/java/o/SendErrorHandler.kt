/*
 * Posts any error caught from the send flow to errors.
 */
package o

class SendErrorHandler(private val viewModel: ConversationViewModel) {
    suspend fun handle(e: Throwable) {
        viewModel.errors.post(e)
    }
}
