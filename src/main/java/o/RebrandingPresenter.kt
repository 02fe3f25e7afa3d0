/*
 * Drives a login-style view through a token submission. Titles come from localized keys. Submit
 * locks the view while the Api call runs; success starts a fetch with the same token and closes
 * the view, and failure restores the inputs and shows a localized error. A nested listener
 * reports, on each scroll, the time elapsed since a timed session began.
 */
package o

class RebrandingPresenter private constructor(
	private val view: LoginContract.LoginView,
	private val api: Api
) : LoginContract.LoginListener {
	private val localizer = Factories.localizer()

	constructor(view: LoginContract.LoginView) : this(view, Factories.api())

	override fun showTitles() {
		view.setTitle(localizer.localize("rebranding.rebranding_labels.rebrand_title"))
		view.setSubtitle(localizer.localize("rebranding.rebranding_labels.rebrand_subtitle"))
	}

	override fun submit(token: String, result: LoginContract.LoginView.Result) {
		view.hideInputText()
		view.showProgressBar()
		view.disableButtons()
		api.submit(token, object : Api.Callback {
			override fun onSuccess() {
				api.fetch(token)
				view.closeView()
			}

			// Undoes the three view changes made before the call so the user can retry.
			override fun onError() {
				view.hideProgressBar()
				view.showInputText()
				view.enableButtons()
				view.showToastMessage(localizer.localize("rebranding.brand_error_text"))
			}
		})
	}

	override fun cancel() {
		view.closeView()
	}

	class ScrollTracker(private val session: TimedSession): ScrollListener {

		override fun onScroll(s: String) {
			val now = System.currentTimeMillis()
			val startTime = session.startTimeMillis
			val tracker = session.tracker
			// Hands the time elapsed since the session start to the tracker's executor.
			tracker.executor.execute(SessionTracker.ElapsedTimeTask(tracker, now - startTime, s))
		}
	}
}
