package shared

/**
 * A screen's reload receiver is the first commit's o.DelayedUpdateHandler: a reload right after
 * another waits out the delay, and what came meanwhile (changed documents, in-app notifications'
 * data by name) is handed over together.
 */
typealias SimpleReloadReceiver = o.DelayedUpdateHandler
