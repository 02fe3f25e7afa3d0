/*
 * Handles one event's legal-requirements download for a page presenter: downloaded requirements
 * open the event policy dialog, a failure is logged and shows the back-end error dialog with code
 * 1721, and no requirements opens the event directly.
 */
package o

import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.ActivationPagePresenter as ActivationPresenter

class EventPolicyCallback(
    private val presenter: ActivationPresenter,
    private val eventId: String,
) : LegalRequirementsManager.LoadLegalRequirementsCallback {

    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
        presenter.view.showEventPolicyDialog(
            eventId,
            legalRequirements,
        )
    }

    override fun onDownloadFailed(exception: Throwable) {
        Logger.warn(exception.toString())
        presenter.view.showBackEndErrorDialog(1721, null)
    }

    override fun onDownloadMissing() {
        presenter.openEvent(eventId)
    }
}
