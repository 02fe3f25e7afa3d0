/*
 * Snapshot of one poll for display; userAnswer and results may be null, and id stays private.
 */
package o

import com.prirero.android.ui.virtualsessions.model.PollAnswer

data class PollUiState(
	private val id: String,
	val userAnswer: String?,
	val results: Map<String, Float>?,
	val question: String,
	val answers: List<PollAnswer>,
	val resultsReleased: Boolean,
)
