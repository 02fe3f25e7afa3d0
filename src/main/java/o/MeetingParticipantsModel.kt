package o

import app.NewMeetingPresenter
import com.prirero.android.models.navdoc.NavDoc

/** The meeting screen's participants as its loaders fill them: the presenter's suggestions. */
class MeetingParticipantsModel(private val presenter: NewMeetingPresenter) {
    val navDoc: NavDoc? get() = presenter.navDoc

    /** The participants the doc's source gave; the current user ([selfId]) is left out. */
    fun applyParticipants(selfId: String, participants: List<Map<String, Any?>>) =
        presenter.loadParticipants(selfId, participants)

    /** The participants found for [searchTerm]. */
    fun applySearchResults(searchTerm: String?, participants: List<Map<String, Any?>>) =
        presenter.onSearchResults(searchTerm, participants)
}
