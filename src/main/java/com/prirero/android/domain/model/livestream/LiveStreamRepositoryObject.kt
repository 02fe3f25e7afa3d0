package com.prirero.android.domain.model.livestream

import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.Question

/**
 * Everything known about the live stream being watched; a new session starts from the defaults.
 */
data class LiveStreamRepositoryObject(
    val sessionId: String? = null,
    val stream: LiveStream? = null,
    val questions: List<Question>? = null,
    val highlightedQuestion: Question? = null,
    val interaction: Interaction? = null,
    val poll: Poll? = null,
    val bottomSheetContent: BottomSheetContent = BottomSheetContent.NONE,
    val isFinished: Boolean = false,
    /** The stream was taken off the air. */
    val hardRelease: Boolean = false
)
