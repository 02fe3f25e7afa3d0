/*
 * Models what a stream screen shows: nothing, a third-party URL, a studio stream with interaction
 * UI states and cookies, or interaction states without a stream.
 */
package o

import com.prirero.android.domain.model.livestream.BottomSheetContent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.navdoc.WebViewNavDoc

 sealed interface StreamSource {
    object None : StreamSource

    data class ThirdParty(
        val id: String,
        val url: String,
        val navDoc: WebViewNavDoc?
    ) : StreamSource

    data class Studio(
        val id: String,
        val url: String,
        val claps: Boolean,
        val navDoc: WebViewNavDoc? = null,
        val streamState: LiveStream.State,
        val preOrPostLive: Boolean =
            streamState == LiveStream.State.PENDING || streamState == LiveStream.State.FINISHED,
        val startTime: Long,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionUiState? = null,
        val pollUiState: PollUiState? = null,
        val bottomSheetContent: BottomSheetContent = BottomSheetContent.NONE,
        val cookies: Map<String, String>?
    ) : StreamSource

    /**
     * Carries the same interaction states as Studio but no URL or cookies.
     */
    data class StreamLess(
        val id: String,
        val claps: Boolean,
        val navDoc: WebViewNavDoc?,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionUiState?,
        val pollUiState: PollUiState?
    ) : StreamSource
}
