/*
 * Posts a Q&A question, going straight to postQuestion when moderation is on and otherwise
 * allowing at most two posts in a 60-second window measured from the last accepted post.
 */
package o

internal class RateLimitedPoster(
    private val viewModel: LiveStreamViewModel,
    private val text: String,
    private val anonymous: Boolean,
) {
    suspend fun post() {
        when {
            viewModel.qnaModerationEnabled -> {
                viewModel.postQuestion(text, anonymous)
            }
            else -> {
                if (System.currentTimeMillis() - viewModel.lastPostTime >= 60000L) {
                    viewModel.rateLimitCount = 0
                }

                if (viewModel.rateLimitCount >= 2 &&
                    System.currentTimeMillis() - viewModel.lastPostTime < 60000L
                ) {
                    // Example: after posts at 0 s and 10 s, a third post at 20 s is refused with
                    // 50 seconds remaining, from (60000 - 10000) / 1000; a refused post leaves
                    // lastPostTime where it was.
                    val messageText = viewModel.strings.getString("qna.input.qna_limit").replace(
                        "{0}",
                        ((60000L - (System.currentTimeMillis() - viewModel.lastPostTime)) / 1000).toString(),
                    )
                    viewModel.messages.value += MessageItem(messageText)
                } else {
                    viewModel.rateLimitCount++
                    viewModel.lastPostTime = System.currentTimeMillis()
                    viewModel.postQuestion(text, anonymous)
                }
            }
        }
    }
}
