package o

// What the rebranding screen's presenter (o/RebrandingPresenter: a brand's token typed in) and its
// nested scroll tracker are built on.

/** The rebranding requests: a token sent as a branding input, then the brand's branding fetched (o.ActivationRepository). */
interface Api {
    fun submit(token: String, callback: Callback)

    fun fetch(token: String)

    /** Whether the token was accepted: a branding input's answer (app.Dispatcher.Callback). */
    interface Callback : app.Dispatcher.Callback
}

/** Where the rebranding presenter finds its translations and its requests. */
object Factories {
    fun localizer(): StringResolver = StringRepository.instance()

    fun api(): Api = common.ServiceLocator.activationRepository()
}

/** Told of a scroll, by its name. */
interface ScrollListener {
    fun onScroll(s: String)
}

/** A session of the error reporter's tracker, from the time it started. */
class TimedSession(
    val tracker: SessionTracker = SessionTracker.instance(),
    val startTimeMillis: Long = System.currentTimeMillis()
)
